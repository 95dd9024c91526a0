/*
 * Shows an add button that opens the editor on a blank note, and closes itself when the editor's
 * first save of a new note posts "EVENT_FINISH_EMPTY_ACTIVITY" on the "EVENT_EMPTY" channel. The
 * home button also closes it.
 */
package com.obterel.mscope.ui.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.obterel.mscope.R;
import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.bean.CommonEvent;
import com.obterel.mscope.databinding.ActivityNoteEmptyBinding;
import com.obterel.mscope.util.LiveDataBus;

public class DangdangliNoteEmptyActivity extends BaseActivity<ActivityNoteEmptyBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DangdangliNoteEmptyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityNoteEmptyBinding getViewBinding() {
        return ActivityNoteEmptyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        this.getTitleBar();
        // The observer is tied to this activity's lifecycle.
        LiveDataBus.get().with("EVENT_EMPTY", CommonEvent.class).observe(this, new Observer<CommonEvent>() {

            @Override
            public void onChanged(CommonEvent mEvent) {
                if ("EVENT_FINISH_EMPTY_ACTIVITY".equals(mEvent.getMessage())) {
                    finish();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.home){
            finish();
        }else if (v.getId()==R.id.iv_add_note){
            // A null note makes the editor build a fresh blank note.
            DangdangliNoteEditorActivity.startActivity(this,null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
