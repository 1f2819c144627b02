// Replacement of Android-PickerView 4.x's called members (com.contrarywind.interfaces.IPickerViewData), written
// from the app's callers (AddAddressAct, model/JsonBean); the library is not served by any registry.
package com.contrarywind.interfaces;

/** An item that names the text a picker shows for it; other items show their toString(). */
public interface IPickerViewData {

    String getPickerViewText();
}
