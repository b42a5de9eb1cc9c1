package photo

import ru.cynetro.mybox.presentation.base.BaseViewModel

/** The full-screen photo keeps no state of its own: the photo comes from its arguments. */
class FullScreenPhotoViewModel : BaseViewModel()
