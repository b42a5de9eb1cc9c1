/*
 * Shows the menu as a bottom dialog with a three-column grid. initViews passes the navigation
 * arguments to MenuViewModel, and onBindViewModel forwards its items LiveData to the injected
 * adapter. Picking a tile updates the activity-scoped MenuFiltersViewModel, logs an analytics
 * event and dismisses the dialog. Because that view model is shared at activity scope, the chosen
 * category outlives this dialog.
 */
package ru.cynetro.mybox.presentation.features.menu

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.MenuRecyclerBinding as FragmentMenuBinding
import javax.inject.Inject
import app.menu.MenuFragmentArgs
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.shared.MenuFiltersViewModel
import ru.mybox.app.R

class MenuFragment : BaseBottomDialogFragment() {

    private val menuViewModel: MenuViewModel by viewModels()
    /**
     * This view model is scoped to the activity, so other fragments of that activity see the same
     * instance and the selection made here.
     */
    private val sharedViewModel by activityViewModels<MenuFiltersViewModel>()

    @Inject
    lateinit var menuAdapter: MenuAdapter

    private val navArgs: MenuFragmentArgs by navArgs()

    private val viewBinding: FragmentMenuBinding by viewBinding(FragmentMenuBinding::bind)

    override fun getDefaultType(): Type {
        return Type.WRAP
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_menu
    }

    /**
     * The event argument is ignored, and the same name is always returned.
     */
    override fun transform(event: String) = "menu_button_main_screen"

    companion object {}

    override fun onBindViewModel() {

        observeLiveData(menuViewModel.items) {
            menuAdapter.submitItems(it)
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        viewBinding.menuList.apply {
            // Three columns means, for example, seven items (specials plus six categories) fill
            // three rows, the last holding one tile.
            layoutManager = GridLayoutManager(context, 3)
            // The specials tile clears the category filter, while a category tile sets it. Both
            // then close the dialog.
            menuAdapter.setCallbacks(
                MenuAdapter.Callbacks(
                    clickSpecials = {
                        sharedViewModel.clearCategory()
                        BaseAnalytics.log { it.logMenuSpecialsClick() }
                        dismiss()
                    },
                    clickCategory = { category ->
                        sharedViewModel.setCategory(category)
                        BaseAnalytics.log { it.logViewItemList(category) }
                        dismiss()
                    }
                )
            )
            adapter = menuAdapter
        }
    }

    override fun initViews() {
        // The argument categories are converted to a List because loadItems expects one.
        menuViewModel.loadItems(navArgs.categories.toList(), navArgs.specialsTitle, navArgs.specialsIcon)
    }
}
