package app.contracts

import androidx.activity.result.contract.ActivityResultContracts

/**
 * The profile's avatar picker: the system photo picker, whose launcher takes a PickVisualMediaRequest and answers the
 * picked image's Uri (the launcher the profile content casts to ActivityResultLauncher<PickVisualMediaRequest>).
 */
typealias GooglePermissionContract = ActivityResultContracts.PickVisualMedia
