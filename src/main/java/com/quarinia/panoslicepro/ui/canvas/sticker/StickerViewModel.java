/*
 * View model for the sticker sheet. Each fetch runs its DataManager call on the io scheduler,
 * delivers the result to the navigator on the ui scheduler, and keeps its subscription in the
 * composite disposable. The navigator must be set before a result arrives.
 */
package com.quarinia.panoslicepro.ui.canvas.sticker;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryResponse;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

/**
 * Fetches the sticker categories and one category's stickers for the sticker sheet. Failures
 * leave the sheet as it is.
 */
public class StickerViewModel extends BaseViewModel<StickerNavigator> {

    public StickerViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void fetchAllSticker() {
        getCompositeDisposable().add(getDataManager().getAllSticker()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getNavigator().updateStickerResposne(response), throwable -> {
                }));
    }

    public void fetchCategorySticker(String category) {
        // The category name is wrapped in a StickerCategoryResponse that serves as the request
        // argument.
        getCompositeDisposable().add(getDataManager().getSpecificSticker(new StickerCategoryResponse(category))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getNavigator().updateStickerSpecificResposne(response), throwable -> {
                }));
    }
}
