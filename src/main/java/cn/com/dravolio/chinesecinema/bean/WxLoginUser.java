/*
 * Login result from a WeChat sign-in. It does not extend BaseBean, so it has none of BaseBean's
 * state. It repeats the User profile fields and adds social counts, certification, location,
 * follow flags, remain and score. Most counts and flags are strings, and common_follow, is_follow
 * and is_bind_mobile are the only booleans. toString lists all 32 fields, which makes it the
 * fullest log view of a signed-in user.
 */
package cn.com.dravolio.chinesecinema.bean;

public class WxLoginUser {

    public String id;
    public String group_id;
    public String mobile;
    public String name;
    public String nickname;
    public String avatar;
    public String gender;
    public String login_ip;
    public String login_time;
    public String login_times;
    public String created_time;
    public String status;
    public String cinema_id;
    public String birth_day;
    public boolean is_bind_mobile;
    public String token;
    public String cinema_title;
    public String desc;
    /**
     * fans_counts, follow_counts, like_counts and friends_count are strings, so sorting or summing
     * them needs parsing first.
     */
    public String fans_counts;
    public String follow_counts;
    public String like_counts;
    public String cinema_name;
    public String friends_count;
    /**
     * is_cert is a string, not a boolean, so checks against it must compare string values.
     */
    public String is_cert;
    public String province;
    public String city;
    public String user;
    /**
     * common_follow and is_follow are booleans that default to false when the data leaves them
     * unset.
     */
    public boolean common_follow;
    public boolean is_follow;
    public String remain;
    public String score;
    /**
     * 最后选择的影院
     */
    public String last_cinema_id;

    /**
     * Prints all 32 fields, the token included, so any log built from this string holds that
     * token.
     */
    @Override
    public String toString() {
        return "WxLoginUser{" +
            "id='" + id + '\'' +
            ", group_id='" + group_id + '\'' +
            ", mobile='" + mobile + '\'' +
            ", name='" + name + '\'' +
            ", nickname='" + nickname + '\'' +
            ", avatar='" + avatar + '\'' +
            ", gender='" + gender + '\'' +
            ", login_ip='" + login_ip + '\'' +
            ", login_time='" + login_time + '\'' +
            ", login_times='" + login_times + '\'' +
            ", created_time='" + created_time + '\'' +
            ", status='" + status + '\'' +
            ", cinema_id='" + cinema_id + '\'' +
            ", birth_day='" + birth_day + '\'' +
            ", is_bind_mobile=" + is_bind_mobile +
            ", token='" + token + '\'' +
            ", cinema_title='" + cinema_title + '\'' +
            ", desc='" + desc + '\'' +
            ", fans_counts='" + fans_counts + '\'' +
            ", follow_counts='" + follow_counts + '\'' +
            ", like_counts='" + like_counts + '\'' +
            ", cinema_name='" + cinema_name + '\'' +
            ", friends_count='" + friends_count + '\'' +
            ", is_cert='" + is_cert + '\'' +
            ", province='" + province + '\'' +
            ", city='" + city + '\'' +
            ", user='" + user + '\'' +
            ", common_follow=" + common_follow +
            ", is_follow=" + is_follow +
            ", remain='" + remain + '\'' +
            ", score='" + score + '\'' +
            ", last_cinema_id='" + last_cinema_id + '\'' +
            '}';
    }
}
