/*
 * Empty ViewModel subclass, a common parent adding no members or behavior.
 */
package com.evtanor.mdsonlineandroid.ui.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
