/*
 * Publishes a list of media entities through LiveData and deletes single entries. The database row
 * and its file are removed on the IO dispatcher, then a delete event is posted and the given
 * activity is finished on the main thread.
 */
package com.obterel.mscope.ui.album

import android.app.ProgressDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obterel.mscope.bean.CommonEvent
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.dao.MediaEntity
import com.obterel.mscope.util.LiveDataBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoAndPictureModel : ViewModel() {

    val imagevideoLiveData = MutableLiveData<MutableList<MediaEntity>>()
    var newname: String? = null

    var mProgressDialog: ProgressDialog? = null

    fun initImageData(dataMedia: List<MediaEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread; the cast succeeds only if
            // the caller's list is a MutableList at runtime.
            imagevideoLiveData.postValue(dataMedia as MutableList<MediaEntity>)
        }
    }

    private var startTime: Long = 0

    private var endTime: Long = 0

    fun deleteMedia(media: MediaEntity, activity: VideoAndPictureActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            DBManager.getInstance().deleteMedia(media)
            val file = File(media.path)
            // A file that is already gone is skipped, so the row is still removed without error.
            if (file.exists()) {
                file.delete()
            }

            withContext(Dispatchers.Main) {
                // Listeners on the "MEDIA" channel are notified before the activity closes, which
                // happens on the main thread.
                LiveDataBus.get().with<Any>("MEDIA")
                    .postValue(CommonEvent("EVENT_MEDIA_DELETE"))
                activity.finish()
            }
        }
    }
}
