/*
 * Groups four payload types: a notice text, agreement content, a check result with is_ok and
 * notice, and a verifyCode flag; the outer class has no fields.
 */
package cn.com.dravolio.chinesecinema.bean;

public class LogoffBean {
    public class LogoffNotice{

        public String notes;

    }

    public class LogoffAgreement{

        public String content;

    }

    public class LogoffCheck{
        public boolean is_ok;
        public String notice;
    }

    public class SendSmsByUser{
        public boolean verifyCode;

    }

}
