package app.viewmodel2

import com.altetor.qoqa.exceptions.NotConnectedException

internal suspend fun TestNotificationViewModel.sendTestNotification() {
    // The auth header, language and device identifier are read fresh on every call.
    accountRepository.api.sendTestPush(
        token = accountRepository.getAuthorizationHeader() ?: throw NotConnectedException(0),
        locale = accountRepository.appConfig.currentLanguage,
        deviceId = accountRepository.sessionStore.devicePreferences.getDeviceIdentifier()
    )
}
