/*
 * Profile and session data for a user, wrapped by UserInfo. Every field is a string except
 * is_bind_mobile, so age, counts and times need parsing before arithmetic. It carries the login
 * token alongside cinema choices: cinema_id, cinema_name and last_cinema_id. toString prints every
 * field except user, so that value never shows up in logged strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class User extends BaseBean {

    public String id;
    public String group_id;
    public String mobile;
    public String name;
    public String nickname;
    public String avatar;
    public String age;
    public String login_ip;
    public String login_time;
    /**
     * login_times is a string, so counting logins needs parsing first.
     */
    public String login_times;
    public String created_time;
    public String status;
    public String token;
    public String cinema_id;
    public String cinema_name;
    public String headPath;
    public String birth_day;
    public boolean is_bind_mobile;
    public String gender;
    /**
     * 最后选择的影院
     */
    public String last_cinema_id;
    /**
     * Plain string that toString leaves out.
     */
    public String user;

    /**
     * Includes the token and mobile fields in the output, so anything that logs this string logs
     * those values too.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", group_id='" + group_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", age='" + age + '\'' +
                ", login_ip='" + login_ip + '\'' +
                ", login_time='" + login_time + '\'' +
                ", login_times='" + login_times + '\'' +
                ", created_time='" + created_time + '\'' +
                ", status='" + status + '\'' +
                ", token='" + token + '\'' +
                ", cinema_id='" + cinema_id + '\'' +
                ", headPath='" + headPath + '\'' +
                ", birth_day='" + birth_day + '\'' +
                ", is_bind_mobile=" + is_bind_mobile +
                ", cinema_name='" + cinema_name + '\'' +
                ", last_cinema_id='" + last_cinema_id + '\'' +
                '}';
    }
}
