/*
 * Maps any Throwable from a request to a ResponeThrowable whose message is a short Chinese prompt
 * for the user, and keeps the original as its cause.
 */
package cn.com.dravolio.chinesecinema.retrofit;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 把网络、HTTP和解析错误转成提示信息
 */
public class ExceptionHandle {

    public static ResponeThrowable handleException(Throwable e) {
        String message;
        if (e instanceof HttpException) {
            // Example: a 404 reply gives 网络错误(404).
            message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            message = "解析错误";
        } else if (e instanceof SSLException) {
            message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "连接失败，请检查网络";
        } else if (e instanceof IOException) {
            message = "网络错误";
        } else {
            message = "未知错误";
        }
        return new ResponeThrowable(e, message);
    }

    public static class ResponeThrowable extends Exception {

        public ResponeThrowable(Throwable throwable, String message) {
            super(message, throwable);
        }
    }
}
