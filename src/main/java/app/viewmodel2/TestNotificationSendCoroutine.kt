package app.viewmodel2

internal suspend fun TestNotificationViewModel.sendTestNotification() {
    // The auth header, app id and access token are read fresh on every call.
    accountRepository.api.sendTestNotification(
        auth = accountRepository.getAuthorizationHeader(),
        appId = accountRepository.appConfig.appId,
        accessToken = accountRepository.sessionStore.session.accessToken()
    )
}
