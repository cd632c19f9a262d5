package com.dorbevia.lib.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.dorbevia.lib.R;
import com.dorbevia.video.online.light.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GradeDialogTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void gradeButtonPassesTheTappedStarCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> grades = new ArrayList<>();
        DialogUtils.createDialog(activity, 3, grades::add);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.grade_btn).performClick();
        ((ViewGroup) dialog.findViewById(R.id.star_bar)).getChildAt(3).performClick();
        dialog.findViewById(R.id.grade_btn).performClick();

        assertEquals("[0, 4]", grades.toString());
    }
}
