package cn.com.dravolio.chinesecinema.listener;

// 监听函数
public interface OnRedPacketDialogClickListener {
    // 开按钮点击事件
    void onOpenClick();

    // 关闭点击事件
    void onCloseClick();
}
