package contact

import Hb.o_2
import contactactions.ContactActionBase
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import pd.F_2

class ContactUpdateRequest : ContactActionBase() {

    /**
     * Never contacts a server and always emits a successful {"done": true} JSON body.
     */
    override fun reportContact(contact: BaseFragment): o_2<F_2<ResponseBody>> {

        return prepareObservable(o_2.F(F_2.g("{\"done\": true}".toResponseBody("application/json".toMediaTypeOrNull()))))

    }
}
