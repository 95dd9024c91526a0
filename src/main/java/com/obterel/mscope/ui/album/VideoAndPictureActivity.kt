/*
 * Shows a swipeable pager over a media list passed in the intent, with a position counter and the
 * current entry's date and time, and lets the user save, delete or move the current entry.
 * onCreate reads the position and the serialized list, selects the entry, fills the pager and
 * labels, and finishes when a move event arrives on the "MEDIA" LiveDataBus channel. Paging keeps
 * currentPosition and media in step, and every action button works on media. Deleting removes the
 * database row and the file, posts a delete event on the same channel and closes the page. Video
 * playback is released on pause.
 */
package com.obterel.mscope.ui.album

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.obterel.mscope.R
import com.obterel.mscope.base.AppActivity
import com.obterel.mscope.bean.CommonEvent
import com.obterel.mscope.dao.DBManager
import com.obterel.mscope.dao.MediaEntity
import com.obterel.mscope.databinding.ActivityPictureWyjBinding
import com.obterel.mscope.toast.AppToast
import com.obterel.mscope.ui.album.albumadapter.MyVideoImageAdapter
import com.obterel.mscope.ui.dialog.DownloadDelFileDlg
import com.obterel.mscope.ui.dialog.DownloadFileDlg
import com.obterel.mscope.util.CommonUtils
import com.obterel.mscope.util.Constants
import com.obterel.mscope.util.ImageUtils
import com.obterel.mscope.util.LiveDataBus
import com.obterel.mscope.util.SaveUtils
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
* 相册图片详情页 Activity
*/
class VideoAndPictureActivity : AppActivity<ActivityPictureWyjBinding>() {

    private var media: MediaEntity? = null
    private var adapter: MyVideoImageAdapter? = null
    var dataMedia: List<MediaEntity>? = null
    private var currentPosition = 0

    override fun onPause() {
        super.onPause()
        // Stops any Jzvd player when the page leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAllMembersData()
    }

    fun initAllMembersData() {
        currentPosition = intent.getIntExtra("currentPosition", 0)
        // Both extras are written by the second companion startActivity. currentPosition must be a
        // valid index into the list, or the next line throws.
        dataMedia = intent.getSerializableExtra("dataMedia") as List<MediaEntity>
        media = dataMedia!![currentPosition]
        initTitle()
        // Only an event whose message is EVENT_MOVE_MEDIA closes the page. Other messages,
        // including the EVENT_MEDIA_DELETE this class posts, are ignored here.
        LiveDataBus.get().with("MEDIA", CommonEvent::class.java)
            .observe(this, Observer {
                if ("EVENT_MOVE_MEDIA" == it!!.message) {
                    finish()
                }
            })
    }

    /**
     * Dispatches on the clicked view's id. Each action reads media at the time it runs, so it
     * applies to the page currently shown.
     */
    fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        } else if (v.id == R.id.lay_share) { // 分享
            // The save runs inside the callback given to DownloadFileDlg, not when the dialog is
            // built.
            val downloadFileDlg = DownloadFileDlg(this@VideoAndPictureActivity) {
                // Android 11+ with target SDK 30+ saves through SaveUtils; everything else takes
                // the older ImageUtils path. A picture is saved as an image, anything else as a
                // video.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.R) {
                    if (media!!.type == Constants.MEDIA_PICTURE) { // 保存图片到相册
                        showToast(if (SaveUtils.saveImgToAlbum(this@VideoAndPictureActivity, media!!.path)) getString(
                            R.string.savesuc
                        ) else getString(R.string.app_video_save_fail))
                    } else {
                        val result: Boolean = SaveUtils.saveVideoToAlbum(this@VideoAndPictureActivity , media!!.path)
                        showToast(if (result) getString(R.string.savesuc) else getString(R.string.app_video_save_fail))
                    }
                } else {
                    saveFileToAlbum()
                }
            }
            downloadFileDlg.show()
        } else if (v.id == R.id.lay_delete) { // 删除
            // media!! is read when the dialog's callback fires, so whichever page is showing at
            // that moment is deleted.
            val downloadDelFileDlg = DownloadDelFileDlg(
                this@VideoAndPictureActivity
            ) { deleteMedia(media!!) }
            downloadDelFileDlg.show()
        } else if (v.id == R.id.lay_more) {
            // The move is handed to MoveMediaDialog as a one-element list.
            MoveMediaDialog(this, listOf(media!!)).show()
        }
    }

    fun deleteMedia(media: MediaEntity) {
        // The database row is removed first. The file is then deleted only if it still exists, so
        // a file that is already gone does not stop the rest of the delete.
        DBManager.getInstance().deleteMedia(media)
        val file = File(media.path)
        if (file.exists()) {
            file.delete()
        }
        // The event goes out on the shared "MEDIA" channel for its observers; the page then
        // finishes whatever they do.
        LiveDataBus.get().with<Any>(
            "MEDIA"
        ).postValue(CommonEvent("EVENT_MEDIA_DELETE"))
        finish()
    }

    private fun initTitle() {
        setTime(currentPosition)
        initData()
    }

    private fun initData() {
        // The adapter receives the whole list. The counter is 1-based, so index 0 of 5 entries
        // shows "1/5".
        adapter = MyVideoImageAdapter(dataMedia, this)
        binding?.photoView?.adapter = adapter
        binding?.tvNUm?.text = (currentPosition + 1).toString() + "/" + dataMedia!!.size
        // Each page change updates media, the counter and the date/time labels, so the action
        // buttons and labels follow the visible page.
        binding?.photoView?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                media = dataMedia!!.get(currentPosition)
                binding?.tvNUm?.text = (currentPosition + 1).toString() + "/" + dataMedia!!.size
                setTime(position)
            }
        })
        // Jumps to the opened entry without animation; its labels were already set by setTime and
        // the counter above.
        binding?.photoView?.setCurrentItem(currentPosition, false)
    }

    private fun setTime(position: Int) {
        // CommonUtils.isZh selects the date pattern: the Chinese year-month-day form with Chinese
        // locale, or the spelled-out month name with English locale.
        val simpleDateFormat = if (CommonUtils.isZh(this@VideoAndPictureActivity)) {
            SimpleDateFormat(
            "yyyy年MM月dd日",
                Locale.CHINESE )
        } else {
            SimpleDateFormat(
                    "MMMM dd,yyyy", Locale.ENGLISH
                )
        }

        binding!!.tvDate.text = simpleDateFormat.format(Date(dataMedia!![position].timestamp))
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dataMedia!![position].timestamp
        // Calendar.HOUR is 0..11, so 12:30 in the afternoon gives hour 0 with AM_PM set to PM; 0 is
        // shown as 12.
        val hour = if (calendar[Calendar.HOUR] == 0) 12 else calendar[Calendar.HOUR]
        val minute = calendar[Calendar.MINUTE]
        // hour and minute are passed as format arguments to either the am or the pm string
        // resource; 21:05 gives hour 9, minute 5 with the pm string.
        val amPm = calendar[Calendar.AM_PM]
        if (amPm == Calendar.AM) {
            binding!!.tvTime.text = getString(R.string.am, hour, minute)
        } else {
            binding!!.tvTime.text = getString(R.string.pm, hour, minute)
        }
    }

    // 旧版本保存到相册
    private fun saveFileToAlbum() {
        Log.e("tak", "是图片还是视频" + media!!.type)
        // Pictures go through the two-argument ImageUtils.saveFileToAlbum, and videos through the
        // three-argument form with ImageUtils.rootPathVideo as the target.
        val saved = if (media!!.type == Constants.MEDIA_PICTURE) {
            ImageUtils.saveFileToAlbum(this, media!!.path)
        } else {
            ImageUtils.saveFileToAlbum(this, ImageUtils.rootPathVideo, media!!.path)
        }
        // Goes through AppToast, so the same result message repeated within 800 ms is shown only
        // once.
        AppToast.showLongToast(this, getString(if (saved) R.string.savesuc else R.string.app_video_save_fail))
    }

    companion object {
        private const val EXTRA_MEDIA = "EXTRA_MEDIA"
        /**
         * Opens DangdangliPictureActivity, not this activity, passing a single entry under
         * EXTRA_MEDIA.
         */
        fun startActivity(context: Context, media: MediaEntity?) {
            val intent = Intent(
                context, DangdangliPictureActivity::class.java
            )
            intent.putExtra(EXTRA_MEDIA, media as Serializable?)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, currentPosition: Int, dataMedia : List<MediaEntity>?) {
            val intent = Intent(
                context, VideoAndPictureActivity::class.java
            )
            val bundle = Bundle()
            // The list's runtime class must implement Serializable or this cast throws.
            // initAllMembersData reads back these same two keys.
            bundle.putSerializable("dataMedia", dataMedia as Serializable?)
            intent.putExtras(bundle)
            intent.putExtra("currentPosition", currentPosition)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
