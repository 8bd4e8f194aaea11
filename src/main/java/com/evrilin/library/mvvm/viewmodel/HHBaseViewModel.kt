/*
 * Open ViewModel base with no members of its own, for subclassing.
 */
package com.evrilin.library.mvvm.viewmodel

import androidx.lifecycle.ViewModel

open class HHBaseViewModel : ViewModel()
