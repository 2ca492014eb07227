/*
 * Wraps one of several WorldCup payloads together with an integer type so that differently shaped
 * entries can share one list. Each constructor sets the type and the payload it takes, and leaves
 * the other payloads null.
 */
package cn.com.dravolio.chinesecinema.bean;

public class ActivitysInfo {
    public WorldCup.ActivityInfo activity;
    public WorldCup.WorldCupInfo worldCupInfo;
    public int status;
    public WorldCup.Total total;
    public int type;
    public boolean clickFlag;

    public ActivitysInfo(int type) {
        this.type = type;
    }

    public ActivitysInfo(int type, WorldCup.ActivityInfo activity) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * This is the only constructor that sets status; every other constructor leaves it at zero,
     * and clickFlag starts false in all four.
     */
    public ActivitysInfo(int type, WorldCup.WorldCupInfo worldCupInfo, int status) {
        this.type = type;
        this.worldCupInfo = worldCupInfo;
        this.status = status;
    }

    public ActivitysInfo(int type, WorldCup.Total total) {
        this.type = type;
        this.total = total;
    }
}
