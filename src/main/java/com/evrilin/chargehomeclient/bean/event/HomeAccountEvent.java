/*
 * Container for account-management event types; its nested ChangePageEvent carries only a page
 * position, set at construction and changeable through a setter.
 */
package com.evrilin.chargehomeclient.bean.event;

/**
 * @desc 账号管理事件
 */
public class HomeAccountEvent {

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
}
