/*
 * Has no fields, so only the type of an instance carries meaning.
 */
package cn.com.dravolio.chinesecinema.event;

public class CinemaCartEvent {
}
