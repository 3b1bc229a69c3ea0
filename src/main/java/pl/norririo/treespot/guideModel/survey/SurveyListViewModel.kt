/*
 * Fetches the guide server's surveys and exposes them as view state. loadSurveyList first
 * publishes a loading state. It then runs fetch on the IO dispatcher in a coroutine, where fetch
 * makes a blocking Retrofit call, rejects non-2xx answers and decodes the JSON body into Survey
 * objects. Any exception ends in a failure state, and a decoded list ends in a success state.
 */
package pl.norririo.treespot.guideModel.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.ResponseBody
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import retrofit2.Call
import retrofit2.http.GET

/**
 * A survey of the guide server: the poll page shows it in the app.
 */
@Serializable
data class Survey(val id: Int, val title: String?, val description: String = "")

/**
 * Each state that loadSurveyList writes sets exactly one of the three flags; surveyList is filled
 * only on success.
 */
data class SurveyListViewState(
    val isLoading: Boolean = false,
    val isFailure: Boolean = false,
    val isSuccess: Boolean = false,
    val surveyList: List<Survey> = emptyList(),
)

interface SurveyApi {
    @GET("api/surveys")
    fun getSurveys(): Call<ResponseBody>
}

/**
 * The guide server's surveys.
 */
class SurveyListViewModel(private val api: SurveyApi) : BaseCoroutineViewModel() {

    private val mutableViewState = MutableLiveData(SurveyListViewState())
    val viewStateLiveData: LiveData<SurveyListViewState> = mutableViewState

    fun loadSurveyList() {
        mutableViewState.value = SurveyListViewState(isLoading = true)
        launch {
            mutableViewState.value = runCatching { withContext(DispatcherProvider.IO) { fetch() } }
                .fold({ SurveyListViewState(isSuccess = true, surveyList = it) }, { SurveyListViewState(isFailure = true) })
        }
    }

    private fun fetch(): List<Survey> {
        val response = api.getSurveys().execute()
        // A 500 answer throws IllegalStateException here, which runCatching in loadSurveyList
        // turns into isFailure.
        check(response.isSuccessful) { "Guide server answered ${response.code()}" }
        // A missing body throws at !!, and a body that is not a JSON array of surveys throws while
        // decoding; both end in the failure state.
        return Serialization.commonJson.decodeFromString(ListSerializer(Survey.serializer()), response.body()!!.string())
    }
}
