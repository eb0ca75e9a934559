/*
 * Callback contract for section changes: a section with its keys added, a key category removed, a
 * section's devices changed, or the section order changed.
 */
package com.dorsario.lock.tslui.pass.scan;

import com.dorsario.lock.tslui.pass.domain.TslKeyCategory;
import com.dorsario.lock.tslui.pass.domain.TslSectionWrapKeys;

public interface OnTslDataChangeListener {

    void onAddSection(TslSectionWrapKeys gateSectionWrapKeys);

    void onRemoveSection(TslKeyCategory gateKeyCategory);

    void onDeviceChange(TslSectionWrapKeys gateSectionWrapKeys);

    void onSectionOrderChange();
}
