package cn.com.dravolio.chinesecinema.event;

/**
 * Cart badge change: add is true when count items were added, false when removed.
 */
public class ShoppingCartEvent {

    private boolean add;
    private int count;

    public ShoppingCartEvent(boolean add, int count) {
        this.add = add;
        this.count = count;
    }

    public boolean isAdd() {
        return add;
    }

    public int getCount() {
        return count;
    }
}
