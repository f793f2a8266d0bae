/*
 * Lets the user pick a filter kind from a spinner (the "aud", "group" or "teacher" types), loads
 * that kind's list from the server once, and narrows the list as text is typed. A spinner
 * selection either reuses the cached list or calls getSearchData. getSearchData fetches on an IO
 * coroutine and passes the response to loadData on the main thread, which shows the list, caches
 * it and re-enables the edit field. The text watcher filters only the cached lists, so it has
 * nothing to show for a type until its fetch has finished. Tapping a row opens the Rasp activity
 * for that item through filterCellClickListener.
 */
package com.example.studgasurasp

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.studgasurasp.adapters.filterRecyclerAdapter
import com.example.studgasurasp.apiRasp.ApiRequests
import com.example.studgasurasp.apiRasp.Data
import com.example.studgasurasp.apiRasp.Filters
import com.example.studgasurasp.common.Common
import com.example.studgasurasp.databinding.FragmentFirstBinding
import com.example.studgasurasp.interfaces.FilterCellClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response
import retrofit2.awaitResponse

class FirstFragment : Fragment(), FilterCellClickListener {

    private var _binding: FragmentFirstBinding? = null
    /**
     * Non-null access to _binding. It is valid only between onCreateView and onDestroyView and
     * throws once _binding is reset to null.
     */
    private val binding: FragmentFirstBinding get() = _binding!!
    lateinit var mService: ApiRequests
    /**
     * Results of the latest text filter for each type, replaced on every text change.
     */
    var filterTeachers = listOf<Data>()
    var filterGroups = listOf<Data>()
    var filterAuds = listOf<Data>()
    /**
     * Full lists cached from the server per type. An empty list counts as "not loaded", so a type
     * whose server answer is empty is fetched again on every selection.
     */
    var lTeachers = listOf<Data>()
    var lGroups = listOf<Data>()
    var lAuds = listOf<Data>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFirstBinding.inflate(inflater, container, false)
        val mFragmentView = binding.root
        val filterEdit = mFragmentView.findViewById<EditText>(R.id.filterEdit)
        val filterSpinner = mFragmentView.findViewById<Spinner>(R.id.raspFilter)
        val filterRecycler = mFragmentView.findViewById<RecyclerView>(R.id.filterRecycler)
        // Spinner labels come from R.array.Filters. The handlers below compare selectedItem text
        // against three literal labels, so those labels must match the array entries exactly or no
        // list is shown.
        val adapter = ArrayAdapter(requireContext(), R.layout.semester_list_item, resources.getStringArray(R.array.Filters))
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
        filterSpinner.adapter = adapter
        // Shared retrofit service. It must be set before getSearchData runs, and the spinner can
        // trigger getSearchData as soon as it reports its first selection.
        mService = Common.retrofitService


        val ProgressCircle = mFragmentView.findViewById<ProgressBar>(R.id.progressBar2)


        filterSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }


            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // Clearing the text fires afterTextChanged, which immediately redraws the full
                // cached list of the newly selected type, or an empty list if that type is not
                // loaded yet.
                filterEdit.setText("")
                filterEdit.hint = "Подождите"
                filterEdit.isEnabled = false
                ProgressCircle.visibility = View.VISIBLE



                if (filterSpinner.selectedItem.toString() == "По аудиториям"){
                    // An empty cache sends the request; on that path the progress bar is left for
                    // loadData or the error handler to hide.
                    if (lAuds.isEmpty()){
                        getSearchData(mFragmentView, "aud")
                    }
                    else {
                        filterRecycler.adapter = filterRecyclerAdapter(context!!, lAuds, this@FirstFragment, "aud")
                        ProgressCircle.visibility = View.GONE
                    }
                }
                else if(filterSpinner.selectedItem.toString() == "По группам"){
                    if (lGroups.isEmpty()){
                        getSearchData(mFragmentView, "group")
                    }
                    else {
                        filterRecycler.adapter = filterRecyclerAdapter(context!!, lGroups, this@FirstFragment, "group")
                        ProgressCircle.visibility = View.GONE
                    }
                }
                else if(filterSpinner.selectedItem.toString() == "По преподавателям"){
                    if (lTeachers.isEmpty()){
                        getSearchData(mFragmentView, "teacher")
                    }
                    else {
                        filterRecycler.adapter = filterRecyclerAdapter(context!!, lTeachers, this@FirstFragment, "teacher")
                        ProgressCircle.visibility = View.GONE
                    }
                }
                // The layout manager is set on every selection, including when loadData sets one
                // again later.
                filterRecycler.layoutManager = LinearLayoutManager(context)
                filterEdit.hint = "Введите значение"
                filterEdit.isEnabled = true
            }

        }




        filterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                ProgressCircle.visibility = View.VISIBLE
                // Non-empty text is matched as a substring against the cached list. For example,
                // the text "21" over the names "A-21" and "B-22" keeps only "A-21".
                if (filterEdit.text.toString() != "") {

                    if (filterSpinner.selectedItem.toString() == "По аудиториям") {
                        filterAuds = lAuds.filter {
                            it.name.contains(filterEdit.text.toString())
                        }
                        filterRecycler.adapter = filterRecyclerAdapter(requireContext(), filterAuds, this@FirstFragment, "aud")
                    } else if (filterSpinner.selectedItem.toString() == "По группам") {
                            filterGroups = lGroups.filter {
                            it.name.contains(filterEdit.text.toString())
                        }
                        filterRecycler.adapter = filterRecyclerAdapter(requireContext(), filterGroups, this@FirstFragment, "group")
                    }
                    else if (filterSpinner.selectedItem.toString() == "По преподавателям") {
                            filterTeachers = lTeachers.filter {
                            // Only teacher names are compared in lowercase; aud and group matching
                            // stays case-sensitive.
                            it.name.lowercase().contains(filterEdit.text.toString().lowercase())
                        }
                        filterRecycler.adapter = filterRecyclerAdapter(requireContext(), filterTeachers, this@FirstFragment, "teacher")
                    }
                        filterRecycler.layoutManager = LinearLayoutManager(context)
                        ProgressCircle.visibility = View.GONE
                }
                else{
                    // Empty text restores the whole cached list of the selected type.
                    if (filterSpinner.selectedItem.toString() == "По аудиториям") {
                        filterRecycler.adapter = filterRecyclerAdapter(requireContext(), lAuds, this@FirstFragment, "aud")
                    } else if (filterSpinner.selectedItem.toString() == "По группам") {
                        filterRecycler.adapter = filterRecyclerAdapter(requireContext(), lGroups, this@FirstFragment, "group")
                    }
                    else if (filterSpinner.selectedItem.toString() == "По преподавателям") {
                        filterRecycler.adapter = filterRecyclerAdapter(requireContext(), lTeachers, this@FirstFragment, "teacher")
                    }
                    filterRecycler.layoutManager = LinearLayoutManager(context)

                    ProgressCircle.visibility = View.GONE

                }
            }
        })
        return mFragmentView
    }

    /**
     * Requests the list for the given type for the fixed year range "2023-2024" without blocking
     * the main thread. Any type other than "teacher", "group" or "aud" returns without a request.
     */
    fun getSearchData(v: View, type: String) {

        v.findViewById<ProgressBar>(R.id.progressBar2).visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            var response: Response<Filters>
            try {
                if (type == "teacher"){
                    response = mService.getTeachers("2023-2024")
                }
                else if (type == "group"){
                    // The groups endpoint yields a Call that is awaited here, while the other two
                    // endpoints return a Response directly.
                    response = mService.getGroups("2023-2024").awaitResponse()
                }
                else if (type == "aud"){
                    response = mService.getAuds("2023-2024")
                }
                else
                    return@launch

                // loadData touches views, so it runs on the main dispatcher.
                withContext(Dispatchers.Main){
                    loadData(response, type)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main){
                    Log.d("error", e.toString())
                    v.findViewById<ProgressBar>(R.id.progressBar2).visibility = View.GONE
                    Toast.makeText(
                        context,
                        "Сервер недоступен попробуйте позже",
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }
        }
    }


    /**
     * Must run on the main thread while the fragment's view exists, because requireView throws
     * otherwise.
     */
    fun loadData(response: Response<Filters>, type: String){
        // A non-successful response changes nothing but the progress bar: no list, no cache.
        if (response.isSuccessful){
            // A successful response is assumed to carry a body; a null body throws here.
            val resp = response.body()!!
            val data = resp.data
            val adapter = filterRecyclerAdapter(requireContext(), data, this@FirstFragment, type)
            val filterRecycler = requireView().findViewById<RecyclerView>(R.id.filterRecycler)
            filterRecycler.adapter = adapter
            filterRecycler.layoutManager = LinearLayoutManager(context)
            // Caching the list here lets later selections of the same type, and all text
            // filtering, skip the network.
            when(type){
                "teacher" -> lTeachers = data
                "group" -> lGroups = data
                "aud" -> lAuds = data
            }

            val filterEdit = requireView().findViewById<EditText>(R.id.filterEdit)
            filterEdit.hint = "Введите значение"
            filterEdit.isEnabled = true
        }
        requireView().findViewById<ProgressBar>(R.id.progressBar2).visibility = View.GONE
    }

    /**
     * Opens Rasp for the tapped item: "type" tells it which kind of item it is, "parameter"
     * carries the item's id and "toolbarTitle" carries its name.
     */
    override fun filterCellClickListener(data: Data, type: String) {
        val i = Intent(context, Rasp::class.java)
        i.putExtra("type", type)
        i.putExtra("parameter", data.id)
        i.putExtra("toolbarTitle", data.name)
        startActivity(i)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be released; the binding property must not
        // be read after this point.
        _binding = null
    }
}
