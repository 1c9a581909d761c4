/*
 * Binds the second registration step, a ScrollView holding four EditText fields, a LinearLayout,
 * an ImageView and a TextView. inflate inflates the layout and then passes it to bind, which
 * requires all seven children. Callers keep the returned instance and use its public final fields
 * instead of calling findViewById again.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class FragmentRegisterStep2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnSelectLogo;

  @NonNull
  public final EditText etAdresse;

  @NonNull
  public final EditText etNif;

  @NonNull
  public final EditText etNomEntreprise;

  @NonNull
  public final EditText etRccm;

  @NonNull
  public final ImageView ivLogoPreview;

  @NonNull
  public final TextView tvLogoName;

  /**
   * Only bind calls this constructor, after checking every argument, so each public field is
   * non-null for the life of the instance.
   */
  private FragmentRegisterStep2Binding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnSelectLogo, @NonNull EditText etAdresse, @NonNull EditText etNif,
      @NonNull EditText etNomEntreprise, @NonNull EditText etRccm,
      @NonNull ImageView ivLogoPreview, @NonNull TextView tvLogoName) {
    this.rootView = rootView;
    this.btnSelectLogo = btnSelectLogo;
    this.etAdresse = etAdresse;
    this.etNif = etNif;
    this.etNomEntreprise = etNomEntreprise;
    this.etRccm = etRccm;
    this.ivLogoPreview = ivLogoPreview;
    this.tvLogoName = tvLogoName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not applied, since there
    // is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value as the inflated root;
    // passing parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.fragment_register_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported.
    int id;
    missingId: {
      // Example: if etAdresse, etNif and all later views exist but btnSelectLogo does not, the
      // block breaks on this first check with id still holding btnSelectLogo's id.
      id = R.id.btnSelectLogo;
      LinearLayout btnSelectLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLogo == null) {
        break missingId;
      }

      id = R.id.etAdresse;
      EditText etAdresse = ViewBindings.findChildViewById(rootView, id);
      if (etAdresse == null) {
        break missingId;
      }

      id = R.id.etNif;
      EditText etNif = ViewBindings.findChildViewById(rootView, id);
      if (etNif == null) {
        break missingId;
      }

      id = R.id.etNomEntreprise;
      EditText etNomEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (etNomEntreprise == null) {
        break missingId;
      }

      id = R.id.etRccm;
      EditText etRccm = ViewBindings.findChildViewById(rootView, id);
      if (etRccm == null) {
        break missingId;
      }

      id = R.id.ivLogoPreview;
      ImageView ivLogoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPreview == null) {
        break missingId;
      }

      id = R.id.tvLogoName;
      TextView tvLogoName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoName == null) {
        break missingId;
      }

      return new FragmentRegisterStep2Binding((ScrollView) rootView, btnSelectLogo, etAdresse, etNif,
          etNomEntreprise, etRccm, ivLogoPreview, tvLogoName);
    }
    // getResourceName gives the package-qualified form with type id and the entry name, so the
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
