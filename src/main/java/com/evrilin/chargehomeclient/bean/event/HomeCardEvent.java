/*
 * Groups four small event objects for the home-page charging card screen: whether a card can be
 * bound, whether one can be unbound, which page to switch to, and which card mode to show. Each is
 * built with its value and read back through its getter; only the page and card mode events also
 * let the value change afterward.
 */
package com.evrilin.chargehomeclient.bean.event;

/**
 * @desc 首页-充电卡 哈哈充设备信息事件
 */
public class HomeCardEvent {

    //可绑卡
    public static class HomeCardBindEvent {
        private boolean canBindCard;

        /**
         * Takes a boxed Boolean but stores a primitive, so passing null throws a
         * NullPointerException when it is unboxed.
         */
        public HomeCardBindEvent(Boolean canBindCard) {
            this.canBindCard = canBindCard;
        }

        public Boolean canBindCard() {
            return canBindCard;
        }
    }
    //可解绑卡
    public static class HomeCardUnbindEvent {
        private boolean canUnbindCard;

        /**
         * Same unboxing rule as the bind event: a null argument throws a NullPointerException.
         */
        public HomeCardUnbindEvent(Boolean canUnbindCard) {
            this.canUnbindCard = canUnbindCard;
        }

        public Boolean canUnbindCard() {
            return canUnbindCard;
        }
    }

    //切换页面
    public static class ChangePageEvent {
        private int position;

        public ChangePageEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    //开关卡界面
    public static class ChangeCardModeEvent {
        private int cardMode;

        public ChangeCardModeEvent(int cardMode) {
            this.cardMode = cardMode;
        }

        public int getCardMode() {
            return cardMode;
        }

        public void setCardMode(int cardMode) {
            this.cardMode = cardMode;
        }
    }
}
