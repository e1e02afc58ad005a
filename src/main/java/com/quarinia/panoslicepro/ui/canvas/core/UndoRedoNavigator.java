package com.quarinia.panoslicepro.ui.canvas.core;

import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;

import java.util.List;

/**
 * Hands the stored undo history of a project to the slider fragment.
 */
public interface UndoRedoNavigator {
    void getUndoRedoHistory(UndoRedoEntity undoRedoEntity);

    void initWithAllUndoEntity(List<UndoEntity> undoEntityList);
}
