/*
 * Maps each claim media upload to a ChatInputView.Media, in order, carrying its path, a
 * ThumbProvider, file name and MIME type. The list then replaces the SOS input's media.
 */
package app.screens

import app.models.UserModel.ClaimMediaUpload
import com.altetor.qoqa.views.ChatInputView
import com.altetor.qoqa.views.fragments.SupportSosFragment

class SupportSosMediaHandler(
	private val fragment: SupportSosFragment
) : (List<ClaimMediaUpload>) -> Unit {

	override fun invoke(mediaList: List<ClaimMediaUpload>) {
		fragment.binding.supportSosInput.setMedia(
			mediaList.map { media ->
				ChatInputView.Media(
					media.absolutePath,
					ThumbProvider(media),
					media.fileName,
					media.mimeType
				)
			}
		)
	}
}
