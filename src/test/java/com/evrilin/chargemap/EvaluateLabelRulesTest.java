/*
 * Checks two evaluation helpers without any screen: praise labels switched on and off by matching
 * "#name#" markers in the text, and the ids of selected sub tags collected in list order and then
 * cleared.
 */
package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.evrilin.chargemap.bean.response.EvaluateRemarkResponse;
import com.evrilin.chargemap.bean.response.GoodLabelResponse;
import com.evrilin.chargemap.utils.EvaluateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Evaluation rules: a praise label is on exactly while "#name#" is in the text; the chosen tags go in list order. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateLabelRulesTest {

    @Test
    public void praiseLabelsFollowTheText() {
        List<GoodLabelResponse> labels = EvaluateUtils.getGoodLabelList();
        // Labels 0 and 2 are each enclosed by a pair of # and turn on, while label 1 stays off;
        // removing one # from the first breaks its pair and it turns off, and an empty text turns
        // off label 2 too.
        EvaluateUtils.refreshGoodLabelList("很好找 #位置指引# 也快#充电速度#", labels);
        assertTrue(labels.get(0).isSelected());
        assertFalse(labels.get(1).isSelected());
        assertTrue(labels.get(2).isSelected());
        EvaluateUtils.refreshGoodLabelList("很好找 #位置指引 也快#充电速度#", labels);
        assertFalse(labels.get(0).isSelected());
        EvaluateUtils.refreshGoodLabelList("", labels);
        assertFalse(labels.get(2).isSelected());
    }

    @Test
    public void chosenTagsInListOrder() {
        EvaluateRemarkResponse level = JSON.parseObject("{\"remarkTagId\":\"L5\",\"subTagList\":["
                + "{\"remarkTagId\":\"T1\"},{\"remarkTagId\":\"T2\"},{\"remarkTagId\":\"T3\"}]}", EvaluateRemarkResponse.class);
        // Selected in reverse, index 2 before 0, yet the result is T1 then T3: the order follows
        // the list, not the order of selection.
        level.getSubTagList().get(2).setSelected(true);
        level.getSubTagList().get(0).setSelected(true);
        assertEquals(Arrays.asList("T1", "T3"), EvaluateUtils.getSelectTags(level.getSubTagList()));
        // After the reset no sub tag is selected, so the result is an empty list.
        EvaluateUtils.resetRemarkChildList(level.getSubTagList());
        assertTrue(EvaluateUtils.getSelectTags(level.getSubTagList()).isEmpty());
    }
}
