/*
 * Declares an empty view model that adds nothing to HHBaseViewModel.
 */
package com.evrilin.station.guide

import com.evrilin.library.mvvm.viewmodel.HHBaseViewModel

class HHGuideViewModel : HHBaseViewModel() {

}
