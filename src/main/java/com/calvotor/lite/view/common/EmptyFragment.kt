/*
 * Declares a fragment subclass that adds no view and no behaviour to Fragment.
 */
package com.calvotor.lite.view.common

import androidx.fragment.app.Fragment

class EmptyFragment : Fragment()
