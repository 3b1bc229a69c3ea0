/*
 * Gives typed access to the fragment_report_problem layout: a ConstraintLayout root and 35 child
 * views. They include TextInputEditTexts with their TextInputLayout wrappers, two
 * MaterialSpinners, six CardViews, two ProgressBars, several TextViews, a MaterialButton and a
 * plain Button. inflate creates the tree and passes its root to bind, and bind can also take a
 * tree inflated elsewhere. bind looks up the children one by one in alphabetical order of id and
 * stops at the first absent one, throwing NullPointerException that names it. Only when all 35 are
 * found does it call the private constructor, so no public field of a returned binding is null.
 */
package pl.norririo.treespot.featureReportProblem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import pl.norririo.treespot.featureReportProblem.R;

/**
 * Every view field is public and final, assigned once in the private constructor, so callers read
 * them directly and cannot repoint them after bind.
 */
public final class FragmentReportProblemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addPhotoHeader;

  @NonNull
  public final LinearLayout addPhotoLayout;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ProgressBar categoriesProgress;

  @NonNull
  public final CardView categoryLayout;

  /**
   * A MaterialSpinner from the com.jaredrummler materialspinner library, the same type as
   * parentCategories. The two are told apart only by their ids.
   */
  @NonNull
  public final MaterialSpinner childCategories;

  /**
   * The editable field, whose wrapper emailAdressLayout is a separate field with its own id. Text
   * and TextInputLayout properties are therefore reached through different references.
   */
  @NonNull
  public final TextInputEditText emailAdress;

  @NonNull
  public final TextInputLayout emailAdressLayout;

  @NonNull
  public final TextView emptyCategoryError;

  @NonNull
  public final TextView emptyLocationError;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * A CoordinatorLayout found below the root, not the root itself; getRoot returns the
   * ConstraintLayout that contains it.
   */
  @NonNull
  public final CoordinatorLayout fragmentBugRoot;

  /**
   * One of six CardViews, together with categoryLayout, myLocation, pickOnMap, subcategoryLayout
   * and takePhoto. All share one type, so only their ids distinguish them.
   */
  @NonNull
  public final CardView fromGallery;

  @NonNull
  public final LinearLayout lastLocation;

  @NonNull
  public final TextView locationCoordinates;

  @NonNull
  public final TextView locationHeader;

  @NonNull
  public final TextView locationInfoText;

  @NonNull
  public final CardView myLocation;

  @NonNull
  public final MaterialSpinner parentCategories;

  @NonNull
  public final FrameLayout photoLayout;

  @NonNull
  public final LinearLayout pickLocationLayout;

  @NonNull
  public final CardView pickOnMap;

  @NonNull
  public final TextInputEditText problemDescription;

  @NonNull
  public final TextInputLayout problemDescriptionLayout;

  @NonNull
  public final TextInputEditText problemName;

  @NonNull
  public final TextInputLayout problemNameLayout;

  @NonNull
  public final TextView problemPhotoError;

  /**
   * The only ImageButton in this binding; reportPhoto below is a plain ImageView.
   */
  @NonNull
  public final ImageButton removePhoto;

  @NonNull
  public final ImageView reportPhoto;

  @NonNull
  public final ScrollView scroll;

  /**
   * A MaterialButton, whereas tryAgainLoadCategories is typed as a plain Button, so only this
   * field exposes MaterialButton methods without a cast.
   */
  @NonNull
  public final MaterialButton sendProblem;

  @NonNull
  public final ProgressBar sendingProgress;

  @NonNull
  public final CardView subcategoryLayout;

  @NonNull
  public final CardView takePhoto;

  @NonNull
  public final Button tryAgainLoadCategories;

  /**
   * Parameters follow the alphabetical order in which bind passes them. Many share a type, such as
   * the TextViews and CardViews, so two swapped arguments would still compile but point fields at
   * the wrong views.
   */
  private FragmentReportProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPhotoHeader, @NonNull LinearLayout addPhotoLayout,
      @NonNull BottomAppBar bottomAppBar, @NonNull ProgressBar categoriesProgress,
      @NonNull CardView categoryLayout, @NonNull MaterialSpinner childCategories,
      @NonNull TextInputEditText emailAdress, @NonNull TextInputLayout emailAdressLayout,
      @NonNull TextView emptyCategoryError, @NonNull TextView emptyLocationError,
      @NonNull LinearLayout errorLayout, @NonNull CoordinatorLayout fragmentBugRoot,
      @NonNull CardView fromGallery, @NonNull LinearLayout lastLocation,
      @NonNull TextView locationCoordinates, @NonNull TextView locationHeader,
      @NonNull TextView locationInfoText, @NonNull CardView myLocation,
      @NonNull MaterialSpinner parentCategories, @NonNull FrameLayout photoLayout,
      @NonNull LinearLayout pickLocationLayout, @NonNull CardView pickOnMap,
      @NonNull TextInputEditText problemDescription,
      @NonNull TextInputLayout problemDescriptionLayout, @NonNull TextInputEditText problemName,
      @NonNull TextInputLayout problemNameLayout, @NonNull TextView problemPhotoError,
      @NonNull ImageButton removePhoto, @NonNull ImageView reportPhoto,
      @NonNull ScrollView scroll, @NonNull MaterialButton sendProblem,
      @NonNull ProgressBar sendingProgress, @NonNull CardView subcategoryLayout,
      @NonNull CardView takePhoto, @NonNull Button tryAgainLoadCategories) {
    this.rootView = rootView;
    this.addPhotoHeader = addPhotoHeader;
    this.addPhotoLayout = addPhotoLayout;
    this.bottomAppBar = bottomAppBar;
    this.categoriesProgress = categoriesProgress;
    this.categoryLayout = categoryLayout;
    this.childCategories = childCategories;
    this.emailAdress = emailAdress;
    this.emailAdressLayout = emailAdressLayout;
    this.emptyCategoryError = emptyCategoryError;
    this.emptyLocationError = emptyLocationError;
    this.errorLayout = errorLayout;
    this.fragmentBugRoot = fragmentBugRoot;
    this.fromGallery = fromGallery;
    this.lastLocation = lastLocation;
    this.locationCoordinates = locationCoordinates;
    this.locationHeader = locationHeader;
    this.locationInfoText = locationInfoText;
    this.myLocation = myLocation;
    this.parentCategories = parentCategories;
    this.photoLayout = photoLayout;
    this.pickLocationLayout = pickLocationLayout;
    this.pickOnMap = pickOnMap;
    this.problemDescription = problemDescription;
    this.problemDescriptionLayout = problemDescriptionLayout;
    this.problemName = problemName;
    this.problemNameLayout = problemNameLayout;
    this.problemPhotoError = problemPhotoError;
    this.removePhoto = removePhoto;
    this.reportPhoto = reportPhoto;
    this.scroll = scroll;
    this.sendProblem = sendProblem;
    this.sendingProgress = sendingProgress;
    this.subcategoryLayout = subcategoryLayout;
    this.takePhoto = takePhoto;
    this.tryAgainLoadCategories = tryAgainLoadCategories;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout; it is the tree that holds
   * every field's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static FragmentReportProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while false keeps the root
    // detached. The explicit addView then attaches it, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_report_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportProblemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so any break leaves id at the view that was not found.
    // The return at the end is reached only when all 35 lookups succeed.
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with the right id but another class therefore throws ClassCastException instead of
      // the missing-view message.
      id = R.id.add_photo_header;
      TextView addPhotoHeader = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoHeader == null) {
        break missingId;
      }

      id = R.id.add_photo_layout;
      LinearLayout addPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoLayout == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.categories_progress;
      ProgressBar categoriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (categoriesProgress == null) {
        break missingId;
      }

      id = R.id.category_layout;
      CardView categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      // child_categories is searched before parent_categories only because of the alphabetical
      // order of ids, so with both missing the message names child_categories.
      id = R.id.child_categories;
      MaterialSpinner childCategories = ViewBindings.findChildViewById(rootView, id);
      if (childCategories == null) {
        break missingId;
      }

      // The input and its layout wrapper are looked up separately. A TextInputEditText lying
      // inside its TextInputLayout is still found, because the search reaches views at any depth
      // below the root.
      id = R.id.email_adress;
      TextInputEditText emailAdress = ViewBindings.findChildViewById(rootView, id);
      if (emailAdress == null) {
        break missingId;
      }

      id = R.id.email_adress_layout;
      TextInputLayout emailAdressLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailAdressLayout == null) {
        break missingId;
      }

      id = R.id.empty_category_error;
      TextView emptyCategoryError = ViewBindings.findChildViewById(rootView, id);
      if (emptyCategoryError == null) {
        break missingId;
      }

      id = R.id.empty_location_error;
      TextView emptyLocationError = ViewBindings.findChildViewById(rootView, id);
      if (emptyLocationError == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // Although it is a CoordinatorLayout, this view is found like any other child. It is not the
      // root, which must be a ConstraintLayout for the final cast.
      id = R.id.fragment_bug_root;
      CoordinatorLayout fragmentBugRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBugRoot == null) {
        break missingId;
      }

      id = R.id.from_gallery;
      CardView fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      id = R.id.last_location;
      LinearLayout lastLocation = ViewBindings.findChildViewById(rootView, id);
      if (lastLocation == null) {
        break missingId;
      }

      id = R.id.location_coordinates;
      TextView locationCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (locationCoordinates == null) {
        break missingId;
      }

      id = R.id.location_header;
      TextView locationHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }

      id = R.id.location_info_text;
      TextView locationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoText == null) {
        break missingId;
      }

      id = R.id.my_location;
      CardView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.parent_categories;
      MaterialSpinner parentCategories = ViewBindings.findChildViewById(rootView, id);
      if (parentCategories == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.pick_location_layout;
      LinearLayout pickLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickLocationLayout == null) {
        break missingId;
      }

      id = R.id.pick_on_map;
      CardView pickOnMap = ViewBindings.findChildViewById(rootView, id);
      if (pickOnMap == null) {
        break missingId;
      }

      // problem_description sorts before problem_description_layout because it is a prefix of it,
      // so the field is checked before its wrapper. The same holds for problem_name and
      // problem_name_layout.
      id = R.id.problem_description;
      TextInputEditText problemDescription = ViewBindings.findChildViewById(rootView, id);
      if (problemDescription == null) {
        break missingId;
      }

      id = R.id.problem_description_layout;
      TextInputLayout problemDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.problem_name;
      TextInputEditText problemName = ViewBindings.findChildViewById(rootView, id);
      if (problemName == null) {
        break missingId;
      }

      id = R.id.problem_name_layout;
      TextInputLayout problemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemNameLayout == null) {
        break missingId;
      }

      id = R.id.problem_photo_error;
      TextView problemPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (problemPhotoError == null) {
        break missingId;
      }

      id = R.id.remove_photo;
      ImageButton removePhoto = ViewBindings.findChildViewById(rootView, id);
      if (removePhoto == null) {
        break missingId;
      }

      id = R.id.report_photo;
      ImageView reportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (reportPhoto == null) {
        break missingId;
      }

      // The only ScrollView; it is found by id like the rest, so its position in the tree does not
      // matter to bind.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.send_problem;
      MaterialButton sendProblem = ViewBindings.findChildViewById(rootView, id);
      if (sendProblem == null) {
        break missingId;
      }

      // send_problem is checked before sending_progress because the underscore sorts before the
      // letter i.
      id = R.id.sending_progress;
      ProgressBar sendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendingProgress == null) {
        break missingId;
      }

      id = R.id.subcategory_layout;
      CardView subcategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryLayout == null) {
        break missingId;
      }

      id = R.id.take_photo;
      CardView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // Last lookup: control reaches the constructor call only when try_again_load_categories is
      // found.
      id = R.id.try_again_load_categories;
      Button tryAgainLoadCategories = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainLoadCategories == null) {
        break missingId;
      }

      // The root cast happens only after all 35 children are found, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new FragmentReportProblemBinding((ConstraintLayout) rootView, addPhotoHeader,
          addPhotoLayout, bottomAppBar, categoriesProgress, categoryLayout, childCategories,
          emailAdress, emailAdressLayout, emptyCategoryError, emptyLocationError, errorLayout,
          fragmentBugRoot, fromGallery, lastLocation, locationCoordinates, locationHeader,
          locationInfoText, myLocation, parentCategories, photoLayout, pickLocationLayout,
          pickOnMap, problemDescription, problemDescriptionLayout, problemName, problemNameLayout,
          problemPhotoError, removePhoto, reportPhoto, scroll, sendProblem, sendingProgress,
          subcategoryLayout, takePhoto, tryAgainLoadCategories);
    }
    // Example: if scroll and try_again_load_categories are both absent, the break at scroll leaves
    // id at R.id.scroll. The message then names scroll alone, and the later view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
