#!/usr/bin/env bash
# Starts the app the way a device would, under Robolectric (its host): builds it, starts the backend
# stand-in, launches the manifest's launcher activity (GuidePage), accepts the consent dialog (the
# user's one tap), follows the app to MainActivity and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
trap 'bash build/server.sh stop' EXIT
mvn -B -q -Dstyle.color=never test -Dtest=AppStartTest
cat target/screen.txt
