package com.evrilin.chargemap.bean;

/**
 * The smart station's function items shown on the station page.
 */
public class IntelligentStationBean {

    public static class IntelligentStationItemVo {
        private String title;
        private int img;

        public IntelligentStationItemVo(String title, int img) {
            this.title = title;
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }
    }
}
