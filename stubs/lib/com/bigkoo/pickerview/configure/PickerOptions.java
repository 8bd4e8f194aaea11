// Stand-in for PickerView's PickerOptions (com.bigkoo.pickerview), which is not served here:
// only what the project's code calls (the options holder built with its picker type).
package com.bigkoo.pickerview.configure;

public class PickerOptions {

    public final int buildType;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
