/*
 * Binds the views of ProfileFragment's layout into the fragment's fields and attaches click
 * handlers that call methods on the fragment, looking up each id in the given source through
 * ButterKnife's Finder. bind must finish before the fragment uses any bound field, and unbind
 * clears those fields once the view hierarchy is discarded. The ids, field names and handler names
 * used here must match the @Bind and @OnClick annotations in ProfileFragment. The binder writes
 * those package-private members directly, so a rename or a type change on one side must be made on
 * the other as well.
 */
package com.cyrevan.naren.view.profile.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevan.naren.R;

/**
 * T is bounded by ProfileFragment so that the binder can assign the fragment's package-private
 * view fields and call its package-private click handlers, including on a subclass.
 */
public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each setOnClickListener call must directly
    // follow its own findRequiredView; otherwise the listener lands on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.rlmain, "field 'rlmain'");
    target.rlmain = finder.castView(view, R.id.rlmain, "field 'rlmain'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.profileInfoHeadView, "field 'profileInfoHeadView'");
    target.profileInfoHeadView = finder.castView(view, R.id.profileInfoHeadView, "field 'profileInfoHeadView'");
    view = finder.findRequiredView(source, R.id.profileInfoTagView, "field 'profileInfoTagView' and method 'doTagView'");
    target.profileInfoTagView = finder.castView(view, R.id.profileInfoTagView, "field 'profileInfoTagView'");
    // The listener goes on the looked-up view, which is the same object as the cast field.
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls doTagView once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doTagView();
        }
      });
    view = finder.findRequiredView(source, R.id.profileInfoLandscapeView, "field 'profileInfoLandscapeView'");
    target.profileInfoLandscapeView = finder.castView(view, R.id.profileInfoLandscapeView, "field 'profileInfoLandscapeView'");
    view = finder.findRequiredView(source, R.id.profileInfoEducationExperienceView, "field 'profileInfoEducationExperienceView'");
    target.profileInfoEducationExperienceView = finder.castView(view, R.id.profileInfoEducationExperienceView, "field 'profileInfoEducationExperienceView'");
    view = finder.findRequiredView(source, R.id.profileInfoWorkExperienceView, "field 'profileInfoWorkExperienceView'");
    target.profileInfoWorkExperienceView = finder.castView(view, R.id.profileInfoWorkExperienceView, "field 'profileInfoWorkExperienceView'");
    view = finder.findRequiredView(source, R.id.profileInfoEvaluateView, "field 'profileInfoEvaluateView'");
    target.profileInfoEvaluateView = finder.castView(view, R.id.profileInfoEvaluateView, "field 'profileInfoEvaluateView'");
    view = finder.findRequiredView(source, R.id.profileInfoRequirementTradeView, "field 'profileInfoRequirementTradeView' and method 'doRequireTrade'");
    target.profileInfoRequirementTradeView = finder.castView(view, R.id.profileInfoRequirementTradeView, "field 'profileInfoRequirementTradeView'");
    // Each requirement row uses the same pattern. Its handler shows a picker dialog or a snackbar,
    // and debouncing keeps a double tap from stacking two of them.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doRequireTrade();
        }
      });
    view = finder.findRequiredView(source, R.id.profileInfoRequirementPositiontypeView, "field 'profileInfoRequirementPositiontypeView' and method 'doRequirePositiontype'");
    target.profileInfoRequirementPositiontypeView = finder.castView(view, R.id.profileInfoRequirementPositiontypeView, "field 'profileInfoRequirementPositiontypeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doRequirePositiontype();
        }
      });
    view = finder.findRequiredView(source, R.id.profileInfoRequirementWorkLocalView, "field 'profileInfoRequirementWorkLocalView' and method 'doRequireWorkLocal'");
    target.profileInfoRequirementWorkLocalView = finder.castView(view, R.id.profileInfoRequirementWorkLocalView, "field 'profileInfoRequirementWorkLocalView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doRequireWorkLocal();
        }
      });
    view = finder.findRequiredView(source, R.id.profileInfoRequirementSalaryView, "field 'profileInfoRequirementSalaryView' and method 'doRequireSalary'");
    target.profileInfoRequirementSalaryView = finder.castView(view, R.id.profileInfoRequirementSalaryView, "field 'profileInfoRequirementSalaryView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doRequireSalary();
        }
      });
    view = finder.findRequiredView(source, R.id.profileInfoRequirementAvailabletimeView, "field 'profileInfoRequirementAvailabletimeView' and method 'doRequireAvailabletime'");
    target.profileInfoRequirementAvailabletimeView = finder.castView(view, R.id.profileInfoRequirementAvailabletimeView, "field 'profileInfoRequirementAvailabletimeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doRequireAvailabletime();
        }
      });
    // person_vocation_fitness has no matching field, so only its click handler is attached and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.person_vocation_fitness, "method 'dofitness'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dofitness();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.rlmain = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.profileInfoHeadView = null;
    target.profileInfoTagView = null;
    target.profileInfoLandscapeView = null;
    target.profileInfoEducationExperienceView = null;
    target.profileInfoWorkExperienceView = null;
    target.profileInfoEvaluateView = null;
    target.profileInfoRequirementTradeView = null;
    target.profileInfoRequirementPositiontypeView = null;
    target.profileInfoRequirementWorkLocalView = null;
    target.profileInfoRequirementSalaryView = null;
    target.profileInfoRequirementAvailabletimeView = null;
  }
}
