/*
 * Tests the chat room's face handling. EmojiUtils turns bracketed face names into ImageSpans. The
 * face panel of ChatRoomActivity inserts faces, removes a whole face with its delete cell, and
 * sends the text through ImManager. faceCell binds one cell of the first face page so it can be
 * clicked. tearDown destroys the activity and logs the ImManager singleton out, so no session
 * carries into the next test.
 */
package com.pelbelia.jpush;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.jpush.im.EmojiUtils;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    private ActivityController<ChatRoomActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        ImManager.getInstance().logout();
    }

    @Test
    public void faceNamesInATextBecomeImages() {
        // "你好" takes indexes 0–1 and "[微笑]" takes 2–5, so the single expected span runs from 2 to
        // an exclusive end of 6. "[未知]" gets no span.
        String text = "你好[微笑]和[未知]";
        CharSequence shown = EmojiUtils.replaceEmojiWithSpans(text);
        ImageSpan[] spans = ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, ((Spanned) shown).getSpanStart(spans[0]));
        assertEquals(6, ((Spanned) shown).getSpanEnd(spans[0]));
        // assertSame requires a text without faces to come back as the very same object, not a
        // wrapped copy.
        assertSame("没有表情", EmojiUtils.replaceEmojiWithSpans("没有表情"));
    }

    /** Taps cell i of the first face page. */
    private View faceCell(int i) {
        ViewPager faces = (ViewPager) controller.get().findViewById(R.id.faces);
        RecyclerView page = (RecyclerView) faces.getChildAt(0);
        RecyclerView.Adapter adapter = page.getAdapter();
        // The first face page is expected to hold 21 cells, and cell 20 acts as the delete key
        // below.
        assertEquals(21, adapter.getItemCount());
        // A fresh holder of view type 0 is created and bound, so the cell exists whether or not
        // the RecyclerView has laid out its children.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(page, 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    @Test
    public void faceClicksGoIntoTheTextBoxAndTheDeleteKeyTakesAWholeFace() {
        // The sender must be logged in to the IM service before the chat can send.
        ImManagerTest.imLogin("3101");
        ImUserBean peer = new ImUserBean();
        peer.setId("3102");
        peer.setUserNicename("好友");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // forward only starts an intent from the plain activity. The test takes that intent from
        // the shadow and builds the chat activity with it.
        ChatRoomActivity.forward(from, peer, true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        EditText input = (EditText) controller.get().findViewById(R.id.input);

        faceCell(0).performClick();
        faceCell(1).performClick();
        assertEquals("[微笑][大笑]", input.getText().toString());
        assertEquals(2, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        // The delete cell removes the last face "[大笑]" as a whole, not just its closing bracket.
        faceCell(20).performClick();
        assertEquals("[微笑]", input.getText().toString());
        input.append("a");
        // When the text ends in an ordinary character, the delete cell removes just that one
        // character.
        faceCell(20).performClick();
        assertEquals("[微笑]", input.getText().toString());
        assertFalse(faceCell(19).isClickable());

        controller.get().findViewById(R.id.btn_send).performClick();
        assertEquals("", input.getText().toString());
        // Sending clears the box, and the first stored message for 3102 carries the face name as
        // plain text.
        assertEquals("[微笑]", ImManager.getInstance().getMessageText(ImManager.getInstance().getMessageList("3102").get(0).getRawMessage()));
    }
}
