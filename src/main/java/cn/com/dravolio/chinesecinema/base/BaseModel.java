package cn.com.dravolio.chinesecinema.base;

/**
 * model基类
 */
public abstract class BaseModel {
}
