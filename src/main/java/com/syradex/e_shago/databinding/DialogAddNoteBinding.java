/*
 * Gives typed access to the views of the dialog_add_note layout: a CardView root holding buttons,
 * text inputs, dropdown text views, switches, linear layouts and text views. The inflate methods
 * load the layout and pass its root to bind. bind finds each required child by id and builds an
 * immutable holder. If any lookup fails, no holder is built and a NullPointerException names the
 * missing id. Once created, the holder only stores references; it keeps no other state and has no
 * ordering rules beyond creating it first.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * Only bind creates instances, so every public field of a returned object refers to a view that
 * was found under the root.
 */
public final class DialogAddNoteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDateRappel;

  @NonNull
  public final MaterialButton btnPlayRecording;

  @NonNull
  public final MaterialButton btnRecord;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CardView cardNote;

  @NonNull
  public final TextInputEditText etContenu;

  @NonNull
  public final TextInputEditText etTitre;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutCouleurs;

  @NonNull
  public final LinearLayout layoutPlanification;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerFrequence;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerPriorite;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final SwitchMaterial switchPlanifie;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private so that callers cannot skip the null checks in bind; it only stores its arguments.
   */
  private DialogAddNoteBinding(@NonNull CardView rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnDateRappel, @NonNull MaterialButton btnPlayRecording,
      @NonNull MaterialButton btnRecord, @NonNull MaterialButton btnSave,
      @NonNull CardView cardNote, @NonNull TextInputEditText etContenu,
      @NonNull TextInputEditText etTitre, @NonNull LinearLayout layoutAudio,
      @NonNull LinearLayout layoutCouleurs, @NonNull LinearLayout layoutPlanification,
      @NonNull MaterialAutoCompleteTextView spinnerFrequence,
      @NonNull MaterialAutoCompleteTextView spinnerPriorite,
      @NonNull SwitchMaterial switchNotification, @NonNull SwitchMaterial switchPlanifie,
      @NonNull TextView tvAudioDuration, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDateRappel = btnDateRappel;
    this.btnPlayRecording = btnPlayRecording;
    this.btnRecord = btnRecord;
    this.btnSave = btnSave;
    this.cardNote = cardNote;
    this.etContenu = etContenu;
    this.etTitre = etTitre;
    this.layoutAudio = layoutAudio;
    this.layoutCouleurs = layoutCouleurs;
    this.layoutPlanification = layoutPlanification;
    this.spinnerFrequence = spinnerFrequence;
    this.spinnerPriorite = spinnerPriorite;
    this.switchNotification = switchNotification;
    this.switchPlanifie = switchPlanifie;
    this.tvAudioDuration = tvAudioDuration;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, which a caller would use as the dialog's content view.
    return rootView;
  }

  @NonNull
  public static DialogAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout attributes are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterwards, because with true the
    // inflater would return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_add_note, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block while id still holds the failing id. The
    // only normal exit is the return at the end, so any code after the block runs only for a
    // missing view.
    missingId: {
      id = R.id.btnCancel;
      // Lookups run in a fixed order, so if several views are missing, the first one in this
      // sequence is the one reported. For example, if both btnSave and etTitre are absent, the
      // error names btnSave.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDateRappel;
      MaterialButton btnDateRappel = ViewBindings.findChildViewById(rootView, id);
      if (btnDateRappel == null) {
        break missingId;
      }

      id = R.id.btnPlayRecording;
      MaterialButton btnPlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayRecording == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      MaterialButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // No lookup or id update is done here, since the card is the root itself and cannot be
      // missing.
      CardView cardNote = (CardView) rootView;

      id = R.id.etContenu;
      TextInputEditText etContenu = ViewBindings.findChildViewById(rootView, id);
      if (etContenu == null) {
        break missingId;
      }

      id = R.id.etTitre;
      TextInputEditText etTitre = ViewBindings.findChildViewById(rootView, id);
      if (etTitre == null) {
        break missingId;
      }

      id = R.id.layoutAudio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layoutCouleurs;
      LinearLayout layoutCouleurs = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouleurs == null) {
        break missingId;
      }

      id = R.id.layoutPlanification;
      LinearLayout layoutPlanification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanification == null) {
        break missingId;
      }

      id = R.id.spinnerFrequence;
      MaterialAutoCompleteTextView spinnerFrequence = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFrequence == null) {
        break missingId;
      }

      id = R.id.spinnerPriorite;
      MaterialAutoCompleteTextView spinnerPriorite = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPriorite == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchMaterial switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switchPlanifie;
      SwitchMaterial switchPlanifie = ViewBindings.findChildViewById(rootView, id);
      if (switchPlanifie == null) {
        break missingId;
      }

      id = R.id.tvAudioDuration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded, so no argument is null.
      return new DialogAddNoteBinding((CardView) rootView, btnCancel, btnDateRappel,
          btnPlayRecording, btnRecord, btnSave, cardNote, etContenu, etTitre, layoutAudio,
          layoutCouleurs, layoutPlanification, spinnerFrequence, spinnerPriorite, switchNotification,
          switchPlanifie, tvAudioDuration, tvDialogTitle);
    }
    // Turns the numeric id left by the failed check into its readable resource name for the
    // message. getResourceName would itself throw Resources.NotFoundException for an id it does
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
