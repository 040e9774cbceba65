/*
 * Fetches city names for the selected country and zip code and writes them into a Compose state,
 * dropping entries whose name is null.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import app.models.AddressesRepository
import ch.altetor.api.json.Address
import ch.altetor.api.json_api.City

suspend fun CityLoader(repository: AddressesRepository, countryState: MutableState<Address.Country>, zipState: MutableState<String?>, citiesState: MutableState<List<String>>) {
    val cities = try {
        repository.api.getCities(
            countryState.value.value.toString(),
            zipState.value ?: ""
        ).mapNotNull(City::name)
    } catch (e: Exception) {
        // Any failure, including a network error, yields an empty city list.
        emptyList<String>()
    }
    citiesState.value = cities
}
