package cn.com.dravolio.chinesecinema.event;

/**
 * Carries the chosen real-name viewer ids back to the cart.
 */
public class RealNameEvent {

    private String id;

    public RealNameEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
