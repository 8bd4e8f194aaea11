/*
 * Unit-tests `PreferenceSetUtils` without any screen. Responses are parsed from JSON text by
 * fastjson into `PreferenceSetResponse` and turned into charge-type or capacity beans, where an
 * option is selected when its value equals the item's defaultValue. The reset helper is checked on
 * a list with two selections and on an empty list.
 */
package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.evrilin.chargemap.bean.CapacityBean;
import com.evrilin.chargemap.bean.ChargeTypeBean;
import com.evrilin.chargemap.bean.response.PreferenceSetResponse;
import com.evrilin.chargemap.utils.PreferenceSetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The charge preference choice rules: an option is selected when its value is the item's default value. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceRulesTest {

    /**
     * Builds a resourceType item with three options valued "0", "1" and "2". defaultValue is
     * spliced into the JSON text as is, so it must hold no quote.
     */
    private static PreferenceSetResponse item(String defaultValue) {
        return JSON.parseObject("{\"dataKey\":\"resourceType\",\"defaultValue\":\"" + defaultValue + "\",\"list\":["
                + "{\"dataName\":\"不限\",\"defaultValue\":\"0\"},{\"dataName\":\"快充\",\"defaultValue\":\"1\"},"
                + "{\"dataName\":\"慢充\",\"defaultValue\":\"2\"}]}", PreferenceSetResponse.class);
    }

    @Test
    public void theOptionWithTheDefaultValueIsSelected() {
        // With "1", only index 1 (快充) is selected.
        List<ChargeTypeBean> types = PreferenceSetUtils.getChargeTypeBeanList(item("1"));
        assertEquals(3, types.size());
        assertFalse(types.get(0).isSelect());
        assertTrue(types.get(1).isSelect());
        assertEquals("快充", types.get(1).getDataName());
        // "9" matches no option, so no bean is selected.
        List<CapacityBean> none = PreferenceSetUtils.getCapacityBeanList(item("9"));
        for (CapacityBean c : none) assertFalse(c.isSelect());
        // A response with no list gives an empty list rather than null.
        assertTrue(PreferenceSetUtils.getCapacityBeanList(JSON.parseObject("{\"defaultValue\":\"1\"}", PreferenceSetResponse.class)).isEmpty());
    }

    @Test
    public void resetClearsTheFirstSelectedOnly() {
        // "0" selects index 0; index 2 is selected by hand as well. The reset then clears index 0
        // and leaves index 2.
        List<ChargeTypeBean> types = PreferenceSetUtils.getChargeTypeBeanList(item("0"));
        types.get(2).setSelect(true);
        PreferenceSetUtils.resetChargeTypeBeanList(types);
        assertFalse(types.get(0).isSelect());
        assertTrue(types.get(2).isSelect());
        // An empty list makes reset return null.
        assertNull(PreferenceSetUtils.resetChargeTypeBeanList(new ArrayList<>()));
    }
}
