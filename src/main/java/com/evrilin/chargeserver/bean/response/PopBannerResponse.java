/*
 * Response wrapper that holds the list of popup banners to show.
 */
package com.evrilin.chargeserver.bean.response;

import java.util.List;

public class PopBannerResponse {

    public List<PopupBannerInfo> popuplist;
}
