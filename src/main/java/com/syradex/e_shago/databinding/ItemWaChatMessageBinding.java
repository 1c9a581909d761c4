/*
 * Binds the item_wa_chat_message layout, whose root is a LinearLayout, to typed fields. These
 * cover a message bubble card, a sender header, a quoted box, an image, a rich attachment card,
 * and a voice player with play button, progress SeekBar and time text. inflate creates the views
 * and passes the root to bind, which looks up eighteen children by id and stops with an exception
 * naming the first one missing. Every view is required, and the root is exposed both through
 * getRoot and as msgRowRoot.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemWaChatMessageBinding implements ViewBinding {
  /**
   * Same object as msgRowRoot: both fields point at the row root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnVoicePlay;

  @NonNull
  public final MaterialCardView cardRichAttachment;

  @NonNull
  public final ImageView ivBubbleImage;

  @NonNull
  public final ImageView ivRichIcon;

  @NonNull
  public final ImageView ivVoiceMicTag;

  @NonNull
  public final LinearLayout layoutQuotedBox;

  @NonNull
  public final LinearLayout layoutSenderHeader;

  @NonNull
  public final LinearLayout layoutVoicePlayer;

  @NonNull
  public final MaterialCardView msgBubbleCard;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout msgRowRoot;

  @NonNull
  public final SeekBar sbVoiceProgress;

  @NonNull
  public final TextView tvMsgBody;

  @NonNull
  public final TextView tvMsgMeta;

  @NonNull
  public final TextView tvQuotedBody;

  @NonNull
  public final TextView tvRichSub;

  @NonNull
  public final TextView tvRichTitle;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvSenderPhone;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * Private, so that bind, which has already checked every view, is the only way to create a
   * binding.
   */
  private ItemWaChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnVoicePlay, @NonNull MaterialCardView cardRichAttachment,
      @NonNull ImageView ivBubbleImage, @NonNull ImageView ivRichIcon,
      @NonNull ImageView ivVoiceMicTag, @NonNull LinearLayout layoutQuotedBox,
      @NonNull LinearLayout layoutSenderHeader, @NonNull LinearLayout layoutVoicePlayer,
      @NonNull MaterialCardView msgBubbleCard, @NonNull LinearLayout msgRowRoot,
      @NonNull SeekBar sbVoiceProgress, @NonNull TextView tvMsgBody, @NonNull TextView tvMsgMeta,
      @NonNull TextView tvQuotedBody, @NonNull TextView tvRichSub, @NonNull TextView tvRichTitle,
      @NonNull TextView tvSenderName, @NonNull TextView tvSenderPhone,
      @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.btnVoicePlay = btnVoicePlay;
    this.cardRichAttachment = cardRichAttachment;
    this.ivBubbleImage = ivBubbleImage;
    this.ivRichIcon = ivRichIcon;
    this.ivVoiceMicTag = ivVoiceMicTag;
    this.layoutQuotedBox = layoutQuotedBox;
    this.layoutSenderHeader = layoutSenderHeader;
    this.layoutVoicePlayer = layoutVoicePlayer;
    this.msgBubbleCard = msgBubbleCard;
    this.msgRowRoot = msgRowRoot;
    this.sbVoiceProgress = sbVoiceProgress;
    this.tvMsgBody = tvMsgBody;
    this.tvMsgMeta = tvMsgMeta;
    this.tvQuotedBody = tvQuotedBody;
    this.tvRichSub = tvRichSub;
    this.tvRichTitle = tvRichTitle;
    this.tvSenderName = tvSenderName;
    this.tvSenderPhone = tvSenderPhone;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and never attaches. Attaching is the
    // explicit addView below, which throws a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_wa_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaChatMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the eighteen lookups first writes its id, so a null result breaks out with id
    // holding that view's id. For a layout lacking both layoutVoicePlayer and sbVoiceProgress, the
    // break fires at layoutVoicePlayer, because it comes first, and only that name is reported.
    missingId: {
      id = R.id.btnVoicePlay;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageButton btnVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicePlay == null) {
        break missingId;
      }

      id = R.id.cardRichAttachment;
      MaterialCardView cardRichAttachment = ViewBindings.findChildViewById(rootView, id);
      if (cardRichAttachment == null) {
        break missingId;
      }

      id = R.id.ivBubbleImage;
      ImageView ivBubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleImage == null) {
        break missingId;
      }

      id = R.id.ivRichIcon;
      ImageView ivRichIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRichIcon == null) {
        break missingId;
      }

      id = R.id.ivVoiceMicTag;
      ImageView ivVoiceMicTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceMicTag == null) {
        break missingId;
      }

      id = R.id.layoutQuotedBox;
      LinearLayout layoutQuotedBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotedBox == null) {
        break missingId;
      }

      id = R.id.layoutSenderHeader;
      LinearLayout layoutSenderHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSenderHeader == null) {
        break missingId;
      }

      id = R.id.layoutVoicePlayer;
      LinearLayout layoutVoicePlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoicePlayer == null) {
        break missingId;
      }

      id = R.id.msgBubbleCard;
      MaterialCardView msgBubbleCard = ViewBindings.findChildViewById(rootView, id);
      if (msgBubbleCard == null) {
        break missingId;
      }

      // The row root id belongs to the root view, which findChildViewById does not search, so the
      // root is cast directly instead. id is not updated here, and a root that is not a
      // LinearLayout throws ClassCastException rather than reaching the missing-id message.
      LinearLayout msgRowRoot = (LinearLayout) rootView;

      // The lookups follow the field names in order, with msgRowRoot taking its place between
      // msgBubbleCard and sbVoiceProgress without a lookup.
      id = R.id.sbVoiceProgress;
      SeekBar sbVoiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbVoiceProgress == null) {
        break missingId;
      }

      id = R.id.tvMsgBody;
      TextView tvMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgBody == null) {
        break missingId;
      }

      id = R.id.tvMsgMeta;
      TextView tvMsgMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMeta == null) {
        break missingId;
      }

      id = R.id.tvQuotedBody;
      TextView tvQuotedBody = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotedBody == null) {
        break missingId;
      }

      id = R.id.tvRichSub;
      TextView tvRichSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRichSub == null) {
        break missingId;
      }

      id = R.id.tvRichTitle;
      TextView tvRichTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRichTitle == null) {
        break missingId;
      }

      id = R.id.tvSenderName;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tvSenderPhone;
      TextView tvSenderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderPhone == null) {
        break missingId;
      }

      id = R.id.tvVoiceTime;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // rootView and msgRowRoot are passed as the same LinearLayout, filling both the private root
      // field and the public msgRowRoot field.
      return new ItemWaChatMessageBinding((LinearLayout) rootView, btnVoicePlay,
          cardRichAttachment, ivBubbleImage, ivRichIcon, ivVoiceMicTag, layoutQuotedBox,
          layoutSenderHeader, layoutVoicePlayer, msgBubbleCard, msgRowRoot, sbVoiceProgress,
          tvMsgBody, tvMsgMeta, tvQuotedBody, tvRichSub, tvRichTitle, tvSenderName, tvSenderPhone,
          tvVoiceTime);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example id/tvMsgMeta when that view is the
    // first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
