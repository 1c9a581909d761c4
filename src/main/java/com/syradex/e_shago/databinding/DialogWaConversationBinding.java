/*
 * Binds the conversation dialog layout to 22 typed view fields under a LinearLayout root. These
 * cover the attach, send, text-format and voice-record buttons, a reply input, an avatar frame
 * with two image views, two row layouts, a message RecyclerView and four text views. inflate
 * inflates R.layout.dialog_wa_conversation and hands the tree to bind, which resolves every child
 * by id and builds the binding only when all of them are found. Every field is final and set once
 * in the private constructor, so an instance keeps pointing at the same views for its lifetime.
 * Binding a different tree needs a new call to bind.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogWaConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnChatAttachLocation;

  @NonNull
  public final MaterialButton btnChatAttachPdf;

  @NonNull
  public final MaterialButton btnChatAttachPhoto;

  /**
   * Typed as Chip, not MaterialButton; the generic lookup in bind casts to this type, so the view
   * under this id must be a Chip or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final Chip btnChatDlgTag;

  /**
   * A plain ImageButton, unlike the other buttons here. The same cast rule applies: changing the
   * widget class in the layout means changing this field type too.
   */
  @NonNull
  public final ImageButton btnChatRecordVoice;

  @NonNull
  public final MaterialButton btnChatSendReply;

  @NonNull
  public final MaterialButton btnFmtBold;

  @NonNull
  public final MaterialButton btnFmtItalic;

  @NonNull
  public final MaterialButton btnFmtStrike;

  @NonNull
  public final MaterialButton btnVoiceRecordCancel;

  @NonNull
  public final MaterialButton btnVoiceRecordSend;

  /**
   * The avatar frame and the two avatar image views are separate required fields. All three are
   * found by searching from the root view, not from inside this frame.
   */
  @NonNull
  public final FrameLayout chatDlgAvatar;

  @NonNull
  public final TextInputEditText etChatReply;

  @NonNull
  public final ImageView ivChatDlgAvatarIcon;

  @NonNull
  public final ImageView ivChatDlgAvatarPhoto;

  /**
   * This row and layoutVoiceRecording are both looked up at bind time. Both must exist in the
   * layout even if one is hidden, since a view set to GONE is still found by id.
   */
  @NonNull
  public final LinearLayout layoutChatInputRow;

  @NonNull
  public final LinearLayout layoutVoiceRecording;

  /**
   * This class sets neither an adapter nor a layout manager on the list; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView rvChatMessages;

  @NonNull
  public final TextView tvChatDlgLabels;

  @NonNull
  public final TextView tvChatDlgTitle;

  @NonNull
  public final TextView tvChatMediaAttached;

  @NonNull
  public final TextView tvVoiceRecordTimer;

  private DialogWaConversationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnChatAttachLocation, @NonNull MaterialButton btnChatAttachPdf,
      @NonNull MaterialButton btnChatAttachPhoto, @NonNull Chip btnChatDlgTag,
      @NonNull ImageButton btnChatRecordVoice, @NonNull MaterialButton btnChatSendReply,
      @NonNull MaterialButton btnFmtBold, @NonNull MaterialButton btnFmtItalic,
      @NonNull MaterialButton btnFmtStrike, @NonNull MaterialButton btnVoiceRecordCancel,
      @NonNull MaterialButton btnVoiceRecordSend, @NonNull FrameLayout chatDlgAvatar,
      @NonNull TextInputEditText etChatReply, @NonNull ImageView ivChatDlgAvatarIcon,
      @NonNull ImageView ivChatDlgAvatarPhoto, @NonNull LinearLayout layoutChatInputRow,
      @NonNull LinearLayout layoutVoiceRecording, @NonNull RecyclerView rvChatMessages,
      @NonNull TextView tvChatDlgLabels, @NonNull TextView tvChatDlgTitle,
      @NonNull TextView tvChatMediaAttached, @NonNull TextView tvVoiceRecordTimer) {
    this.rootView = rootView;
    this.btnChatAttachLocation = btnChatAttachLocation;
    this.btnChatAttachPdf = btnChatAttachPdf;
    this.btnChatAttachPhoto = btnChatAttachPhoto;
    this.btnChatDlgTag = btnChatDlgTag;
    this.btnChatRecordVoice = btnChatRecordVoice;
    this.btnChatSendReply = btnChatSendReply;
    this.btnFmtBold = btnFmtBold;
    this.btnFmtItalic = btnFmtItalic;
    this.btnFmtStrike = btnFmtStrike;
    this.btnVoiceRecordCancel = btnVoiceRecordCancel;
    this.btnVoiceRecordSend = btnVoiceRecordSend;
    this.chatDlgAvatar = chatDlgAvatar;
    this.etChatReply = etChatReply;
    this.ivChatDlgAvatarIcon = ivChatDlgAvatarIcon;
    this.ivChatDlgAvatarPhoto = ivChatDlgAvatarPhoto;
    this.layoutChatInputRow = layoutChatInputRow;
    this.layoutVoiceRecording = layoutVoiceRecording;
    this.rvChatMessages = rvChatMessages;
    this.tvChatDlgLabels = tvChatDlgLabels;
    this.tvChatDlgTitle = tvChatDlgTitle;
    this.tvChatMediaAttached = tvChatMediaAttached;
    this.tvVoiceRecordTimer = tvVoiceRecordTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the caller gets a detached root that it must add to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout root rather than the parent; that root is
    // what bind expects.
    View root = inflater.inflate(R.layout.dialog_wa_conversation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaConversationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared order, and the first null stops the block. For example, if both
    // btnFmtBold and etChatReply are missing, only btnFmtBold's id is reported, because id still
    // holds it at the break.
    missingId: {
      id = R.id.btnChatAttachLocation;
      MaterialButton btnChatAttachLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAttachLocation == null) {
        break missingId;
      }

      id = R.id.btnChatAttachPdf;
      MaterialButton btnChatAttachPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAttachPdf == null) {
        break missingId;
      }

      id = R.id.btnChatAttachPhoto;
      MaterialButton btnChatAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAttachPhoto == null) {
        break missingId;
      }

      id = R.id.btnChatDlgTag;
      Chip btnChatDlgTag = ViewBindings.findChildViewById(rootView, id);
      if (btnChatDlgTag == null) {
        break missingId;
      }

      id = R.id.btnChatRecordVoice;
      ImageButton btnChatRecordVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnChatRecordVoice == null) {
        break missingId;
      }

      id = R.id.btnChatSendReply;
      MaterialButton btnChatSendReply = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSendReply == null) {
        break missingId;
      }

      id = R.id.btnFmtBold;
      MaterialButton btnFmtBold = ViewBindings.findChildViewById(rootView, id);
      if (btnFmtBold == null) {
        break missingId;
      }

      id = R.id.btnFmtItalic;
      MaterialButton btnFmtItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnFmtItalic == null) {
        break missingId;
      }

      id = R.id.btnFmtStrike;
      MaterialButton btnFmtStrike = ViewBindings.findChildViewById(rootView, id);
      if (btnFmtStrike == null) {
        break missingId;
      }

      id = R.id.btnVoiceRecordCancel;
      MaterialButton btnVoiceRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRecordCancel == null) {
        break missingId;
      }

      id = R.id.btnVoiceRecordSend;
      MaterialButton btnVoiceRecordSend = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRecordSend == null) {
        break missingId;
      }

      id = R.id.chatDlgAvatar;
      FrameLayout chatDlgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatDlgAvatar == null) {
        break missingId;
      }

      id = R.id.etChatReply;
      TextInputEditText etChatReply = ViewBindings.findChildViewById(rootView, id);
      if (etChatReply == null) {
        break missingId;
      }

      id = R.id.ivChatDlgAvatarIcon;
      ImageView ivChatDlgAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatDlgAvatarIcon == null) {
        break missingId;
      }

      id = R.id.ivChatDlgAvatarPhoto;
      ImageView ivChatDlgAvatarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivChatDlgAvatarPhoto == null) {
        break missingId;
      }

      id = R.id.layoutChatInputRow;
      LinearLayout layoutChatInputRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatInputRow == null) {
        break missingId;
      }

      id = R.id.layoutVoiceRecording;
      LinearLayout layoutVoiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceRecording == null) {
        break missingId;
      }

      id = R.id.rvChatMessages;
      RecyclerView rvChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessages == null) {
        break missingId;
      }

      id = R.id.tvChatDlgLabels;
      TextView tvChatDlgLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDlgLabels == null) {
        break missingId;
      }

      id = R.id.tvChatDlgTitle;
      TextView tvChatDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDlgTitle == null) {
        break missingId;
      }

      id = R.id.tvChatMediaAttached;
      TextView tvChatMediaAttached = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMediaAttached == null) {
        break missingId;
      }

      id = R.id.tvVoiceRecordTimer;
      TextView tvVoiceRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecordTimer == null) {
        break missingId;
      }

      // Reached only after all 22 lookups are non-null. The cast requires the bound view itself to
      // be a LinearLayout, or it throws a ClassCastException.
      return new DialogWaConversationBinding((LinearLayout) rootView, btnChatAttachLocation,
          btnChatAttachPdf, btnChatAttachPhoto, btnChatDlgTag, btnChatRecordVoice, btnChatSendReply,
          btnFmtBold, btnFmtItalic, btnFmtStrike, btnVoiceRecordCancel, btnVoiceRecordSend,
          chatDlgAvatar, etChatReply, ivChatDlgAvatarIcon, ivChatDlgAvatarPhoto, layoutChatInputRow,
          layoutVoiceRecording, rvChatMessages, tvChatDlgLabels, tvChatDlgTitle,
          tvChatMediaAttached, tvVoiceRecordTimer);
    }
    // Reached only through a break. getResourceName gives the package-qualified name in type/entry
    // form, for example ending in id/tvVoiceRecordTimer, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
