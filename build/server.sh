#!/usr/bin/env bash
# Starts or stops the backend stand-in (stubs/server) on 127.0.0.1:443 (SERVER_IP sets another
# loopback address, so that builds in two build directories can run their tests at once).
#   build/server.sh start [build dir]   makes the certificate, trust store and hosts file from
#                                       stubs/server/names.txt, compiles and starts the server
#   build/server.sh stop
# The test JVM reads the hosts file and trust store (see surefire's argLine in pom.xml).
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target=${2:-$top/target}
out=$target/server
pidfile=$out/server.pid
ip=${SERVER_IP:-127.0.0.1}
pass=changeit

stop() {
    if [ -f "$pidfile" ]; then
        kill "$(cat "$pidfile")" 2>/dev/null || true
        for _ in $(seq 50); do kill -0 "$(cat "$pidfile")" 2>/dev/null || break; sleep 0.1; done
        rm -f "$pidfile"
    fi
}

case ${1:-start} in
stop) stop; exit 0 ;;
start) ;;
*) echo "usage: $0 start|stop [build dir]"; exit 2 ;;
esac

mkdir -p "$out/classes"
names=$(grep -v '^\s*$' "$top/stubs/server/names.txt")
if [ ! -f "$out/trust.p12" ]; then
    san="dns:localhost,ip:127.0.0.1"
    for n in $names; do san="$san,dns:$n"; done
    rm -f "$out/server.p12" "$out/server.crt"
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" \
        -ext "SAN=$san" -storetype PKCS12 -keystore "$out/server.p12" -storepass $pass -keypass $pass >/dev/null 2>&1
    keytool -exportcert -alias server -keystore "$out/server.p12" -storepass $pass -file "$out/server.crt" >/dev/null 2>&1
    keytool -importcert -noprompt -alias server -file "$out/server.crt" -storetype PKCS12 \
        -keystore "$out/trust.p12" -storepass $pass >/dev/null 2>&1
fi
{
    echo "$ip localhost $(hostname)"
    for n in $names; do echo "$ip $n"; done
} > "$out/hosts"

gson=$(ls "$target"/server/lib/gson*.jar | head -1)
javac -nowarn -encoding UTF-8 -cp "$gson" -d "$out/classes" "$top"/stubs/server/*.java "$top"/stubs/server/routes/*.java
routes=$(cd "$top/stubs/server/routes" && ls *.java | sed 's/\.java$//' | paste -sd, -)

stop
nohup java -cp "$out/classes:$gson" Server "$top/stubs/server/data" "$out/server.p12" $pass "$routes" "$ip" > "$out/server.log" 2>&1 &
echo $! > "$pidfile"
for _ in $(seq 100); do
    grep -q '^ready' "$out/server.log" && exit 0
    kill -0 "$(cat "$pidfile")" 2>/dev/null || break
    sleep 0.2
done
echo "backend stand-in did not start:"; cat "$out/server.log"; exit 1
