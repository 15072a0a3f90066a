/*
 * Stand-in for the wheelview library's (com.contrarywind) picker item interface: an option object
 * that tells the picker the text to show for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
