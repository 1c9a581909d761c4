/*
 * Wraps the drawer_header layout in a holder of 23 typed child views: four btn rows, fifteen
 * drawer rows and four text views. Either inflate method builds the view tree and passes its root
 * to bind. bind checks each view by id in a fixed order, stops at the first one missing, and
 * creates the holder only when all are present. The holder attaches no listeners and sets no text;
 * code that uses the public fields does all of that. The constructor is private, so bind is the
 * only way to get an instance, and every field is non-null and never reassigned.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class DrawerHeaderBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All nineteen btn and drawer fields are typed LinearLayout, not a button type. Any click
   * handling has to be set on these rows by callers.
   */
  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnSMS;

  @NonNull
  public final LinearLayout btnWhatsApp;

  @NonNull
  public final LinearLayout drawerBlocNotes;

  @NonNull
  public final LinearLayout drawerBonLivraison;

  @NonNull
  public final LinearLayout drawerCaisse;

  @NonNull
  public final LinearLayout drawerCreances;

  @NonNull
  public final LinearLayout drawerDepenses;

  @NonNull
  public final LinearLayout drawerDocumentsAdministratifs;

  @NonNull
  public final LinearLayout drawerEspaceTravail;

  @NonNull
  public final LinearLayout drawerFactures;

  @NonNull
  public final LinearLayout drawerLogout;

  @NonNull
  public final LinearLayout drawerNotifications;

  @NonNull
  public final LinearLayout drawerNouvelleFacture;

  @NonNull
  public final LinearLayout drawerPlanning;

  @NonNull
  public final LinearLayout drawerProspection;

  @NonNull
  public final LinearLayout drawerRapports;

  @NonNull
  public final LinearLayout drawerSettings;

  /**
   * These four text views keep whatever text the layout gives them until code using the holder
   * changes it.
   */
  @NonNull
  public final TextView tvDrawerCodeEntreprise;

  @NonNull
  public final TextView tvDrawerEntrepriseName;

  @NonNull
  public final TextView tvDrawerUserName;

  @NonNull
  public final TextView tvDrawerUserRole;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCall,
      @NonNull LinearLayout btnEmail, @NonNull LinearLayout btnSMS,
      @NonNull LinearLayout btnWhatsApp, @NonNull LinearLayout drawerBlocNotes,
      @NonNull LinearLayout drawerBonLivraison, @NonNull LinearLayout drawerCaisse,
      @NonNull LinearLayout drawerCreances, @NonNull LinearLayout drawerDepenses,
      @NonNull LinearLayout drawerDocumentsAdministratifs,
      @NonNull LinearLayout drawerEspaceTravail, @NonNull LinearLayout drawerFactures,
      @NonNull LinearLayout drawerLogout, @NonNull LinearLayout drawerNotifications,
      @NonNull LinearLayout drawerNouvelleFacture, @NonNull LinearLayout drawerPlanning,
      @NonNull LinearLayout drawerProspection, @NonNull LinearLayout drawerRapports,
      @NonNull LinearLayout drawerSettings, @NonNull TextView tvDrawerCodeEntreprise,
      @NonNull TextView tvDrawerEntrepriseName, @NonNull TextView tvDrawerUserName,
      @NonNull TextView tvDrawerUserRole) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnEmail = btnEmail;
    this.btnSMS = btnSMS;
    this.btnWhatsApp = btnWhatsApp;
    this.drawerBlocNotes = drawerBlocNotes;
    this.drawerBonLivraison = drawerBonLivraison;
    this.drawerCaisse = drawerCaisse;
    this.drawerCreances = drawerCreances;
    this.drawerDepenses = drawerDepenses;
    this.drawerDocumentsAdministratifs = drawerDocumentsAdministratifs;
    this.drawerEspaceTravail = drawerEspaceTravail;
    this.drawerFactures = drawerFactures;
    this.drawerLogout = drawerLogout;
    this.drawerNotifications = drawerNotifications;
    this.drawerNouvelleFacture = drawerNouvelleFacture;
    this.drawerPlanning = drawerPlanning;
    this.drawerProspection = drawerProspection;
    this.drawerRapports = drawerRapports;
    this.drawerSettings = drawerSettings;
    this.tvDrawerCodeEntreprise = tvDrawerCodeEntreprise;
    this.tvDrawerEntrepriseName = tvDrawerEntrepriseName;
    this.tvDrawerUserName = tvDrawerUserName;
    this.tvDrawerUserRole = tvDrawerUserRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it, so bind receives the same root either way.
    // Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A null result breaks out of the labeled block with
    // id naming that view, which lets the single throw below report it.
    missingId: {
      id = R.id.btnCall;
      // findChildViewById returns the type the assignment asks for. If a row in the layout is
      // changed from a LinearLayout to another type, this kind of line throws ClassCastException
      // rather than reporting a missing view.
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnSMS;
      LinearLayout btnSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSMS == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      LinearLayout btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.drawerBlocNotes;
      LinearLayout drawerBlocNotes = ViewBindings.findChildViewById(rootView, id);
      if (drawerBlocNotes == null) {
        break missingId;
      }

      id = R.id.drawerBonLivraison;
      LinearLayout drawerBonLivraison = ViewBindings.findChildViewById(rootView, id);
      if (drawerBonLivraison == null) {
        break missingId;
      }

      id = R.id.drawerCaisse;
      LinearLayout drawerCaisse = ViewBindings.findChildViewById(rootView, id);
      if (drawerCaisse == null) {
        break missingId;
      }

      id = R.id.drawerCreances;
      LinearLayout drawerCreances = ViewBindings.findChildViewById(rootView, id);
      if (drawerCreances == null) {
        break missingId;
      }

      id = R.id.drawerDepenses;
      LinearLayout drawerDepenses = ViewBindings.findChildViewById(rootView, id);
      if (drawerDepenses == null) {
        break missingId;
      }

      id = R.id.drawerDocumentsAdministratifs;
      // Every search starts from rootView, so a row nested inside another bound row is still found
      // by its own id.
      LinearLayout drawerDocumentsAdministratifs = ViewBindings.findChildViewById(rootView, id);
      if (drawerDocumentsAdministratifs == null) {
        break missingId;
      }

      id = R.id.drawerEspaceTravail;
      LinearLayout drawerEspaceTravail = ViewBindings.findChildViewById(rootView, id);
      if (drawerEspaceTravail == null) {
        break missingId;
      }

      id = R.id.drawerFactures;
      LinearLayout drawerFactures = ViewBindings.findChildViewById(rootView, id);
      if (drawerFactures == null) {
        break missingId;
      }

      id = R.id.drawerLogout;
      LinearLayout drawerLogout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLogout == null) {
        break missingId;
      }

      id = R.id.drawerNotifications;
      LinearLayout drawerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (drawerNotifications == null) {
        break missingId;
      }

      id = R.id.drawerNouvelleFacture;
      LinearLayout drawerNouvelleFacture = ViewBindings.findChildViewById(rootView, id);
      if (drawerNouvelleFacture == null) {
        break missingId;
      }

      id = R.id.drawerPlanning;
      LinearLayout drawerPlanning = ViewBindings.findChildViewById(rootView, id);
      if (drawerPlanning == null) {
        break missingId;
      }

      id = R.id.drawerProspection;
      LinearLayout drawerProspection = ViewBindings.findChildViewById(rootView, id);
      if (drawerProspection == null) {
        break missingId;
      }

      id = R.id.drawerRapports;
      LinearLayout drawerRapports = ViewBindings.findChildViewById(rootView, id);
      if (drawerRapports == null) {
        break missingId;
      }

      // Example: if drawerLogout and drawerSettings are both absent, the break happens at
      // drawerLogout. drawerSettings is never searched, and only drawerLogout is named.
      id = R.id.drawerSettings;
      LinearLayout drawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettings == null) {
        break missingId;
      }

      id = R.id.tvDrawerCodeEntreprise;
      TextView tvDrawerCodeEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerCodeEntreprise == null) {
        break missingId;
      }

      id = R.id.tvDrawerEntrepriseName;
      TextView tvDrawerEntrepriseName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerEntrepriseName == null) {
        break missingId;
      }

      id = R.id.tvDrawerUserName;
      TextView tvDrawerUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerUserName == null) {
        break missingId;
      }

      id = R.id.tvDrawerUserRole;
      TextView tvDrawerUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerUserRole == null) {
        break missingId;
      }

      // The cast requires the drawer_header root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all 23 lookups have passed.
      return new DrawerHeaderBinding((LinearLayout) rootView, btnCall, btnEmail, btnSMS, btnWhatsApp,
          drawerBlocNotes, drawerBonLivraison, drawerCaisse, drawerCreances, drawerDepenses,
          drawerDocumentsAdministratifs, drawerEspaceTravail, drawerFactures, drawerLogout,
          drawerNotifications, drawerNouvelleFacture, drawerPlanning, drawerProspection,
          drawerRapports, drawerSettings, tvDrawerCodeEntreprise, tvDrawerEntrepriseName,
          tvDrawerUserName, tvDrawerUserRole);
    }
    // getResourceName turns the id left in id into its full package:type/entry name for the
    // message. The failure is always raised as a NullPointerException, whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
