/*
 * This screen links a loyalty card to the signed-in account. The number can be typed, prefilled
 * from the launching intent or read by the barcode scanner, and it is validated with the fidelity
 * program's mask and regex. onCreate must run first: it builds the binding, the validator and the
 * masked listener that the other methods write through. addCard sends the number to the API and,
 * on success, returns RESULT_OK and finishes. onActivityResult handles replies from the web view
 * (2001), the scanner (6004) and requests 6002/6003, either filling the field or answering the
 * caller with the "init_add_card" flag and a redirection.
 */
package com.allara.metro.feature.card

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import app.client.main.ui.common.BaseActivity
import app.common.core.feature.Redirection
import com.allara.metro.feature.barcode.BarcodeScannerActivity
import com.allara.metro.feature.webview.AccountCreatedSuccessActivity
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import com.allara.metro.feature.webview.addRedirection
import com.allara.metro.feature.webview.dto.AuthenticatedUrl
import com.allara.metro.feature.webview.dto.AuthenticatedWebViewResult
import com.allara.metro.model.dto.ErrorDTO
import com.allara.metro.model.enums.FidelityProgram
import com.redmadrobot.inputmask.MaskedTextChangedListener
import core.common.app.service.AnalyticsService as Analytics
import com.allara.metro.service.UserSessionData
import core.common.app.service.UserSessionService
import com.allara.metro.service.api.MetroApiClient
import com.allara.metro.databinding.AddCardBinding
import core.metro.app.feature.card.AddCardClickListener
import core.metro.app.feature.card.BackClickListener
import core.metro.app.feature.card.CreateCardClickListener
import core.metro.app.feature.card.DontHaveCardClickListener
import core.metro.app.feature.card.OverlayClickListener
import core.metro.app.feature.card.ScanCardClickListener
import core.metro.app.validation.CardInputValidator
import global.presentation.util.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import metro.mobile.R
import java.util.regex.Pattern

class AddCardActivity : BaseActivity() {

    private lateinit var binding: AddCardBinding

    /**
     * Set to true once a scanned number has been written into the field.
     */
    private var textUpdated = false

    private lateinit var validationCallback: CardInputValidator.ValidationCallback

    /**
     * Assigned in onCreate from the validator's attach call and used by onActivityResult to write
     * scanned numbers, so it must exist before any result arrives.
     */
    private lateinit var maskedCardNumber: MaskedTextChangedListener

    /**
     * Read lazily from the launching intent and falls back to NONE when the extra is missing or
     * not a Redirection. It goes into the results for a linked card (addCard, 6002, 6003).
     */
    val redirectionOnLink: Redirection by lazy {
        intent?.getSerializableExtra(REDIRECT_ON_LINK) as? Redirection ?: Redirection.NONE
    }
    /**
     * Same fallback as above; this redirection goes into the results that come back from the
     * account or card creation web view.
     */
    val redirectionOnCreate: Redirection by lazy {
        intent?.getSerializableExtra(REDIRECT_ON_CREATE) as? Redirection ?: Redirection.NONE
    }

    @Inject
    lateinit var metroApiClient: MetroApiClient

    @Inject
    lateinit var userSessionService: UserSessionService
    @Inject
    lateinit var userSessionData: UserSessionData

    /**
     * Each branch acts only on RESULT_OK. Any other code or request falls through and leaves the
     * screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ADD_CREATE_ACCOUNT_REQUEST == requestCode && Activity.RESULT_OK == resultCode) {
            // Both conditions are already known true here, so the flag passed is always true.
            val result = AuthenticatedWebViewResult(ADD_CREATE_ACCOUNT_REQUEST == requestCode && Activity.RESULT_OK == resultCode, data)
            // After the account is created and the user is signed in, the URL, the caller's init
            // flag and the create redirection are passed back. finish() does not stop
            // startActivity below from opening the success screen.
            if (result.url === AuthenticatedUrl.CREATE_ACCOUNT && userSessionData.isLoggedIn) {
                val resultIntent = Intent().apply {
                    putExtra("URL", AuthenticatedUrl.CREATE_ACCOUNT)
                    putExtra("init_add_card", intent.getBooleanExtra("init_add_card", false))
                    AppUtils.putRedirection(this, redirectionOnCreate)
                }
                setResult(RESULT_OK, resultIntent)
                finish()
                // The success screen opens only for a new user whose result says they did not
                // already have a card.
                if (!result.alreadyHadACard() && userSessionData.isNewUser) {
                    startActivity(Intent(this, AccountCreatedSuccessActivity::class.java))
                }
                return
            }
            // When the user is not signed in, neither branch matches. Nothing else handles 2001,
            // so the screen stays open.
            if (result.url === AuthenticatedUrl.CREATE_CARD && userSessionData.isLoggedIn) {
                val resultIntent = Intent().apply {
                    putExtra("URL", AuthenticatedUrl.CREATE_CARD)
                    putExtra("init_add_card", intent.getBooleanExtra("init_add_card", false))
                    AppUtils.putRedirection(this, redirectionOnCreate)
                }
                setResult(RESULT_OK, resultIntent)
                finish()
                // Unlike account creation, only isNewUser decides whether the success screen opens
                // here.
                if (userSessionData.isNewUser) {
                    startActivity(Intent(this, AccountCreatedSuccessActivity::class.java))
                }
                return
            }
        }
        if (SCAN_CARD_REQUEST == requestCode && Activity.RESULT_OK == resultCode) {
            // A null data intent or a missing extra ends up as an empty string.
            var barcodeNumber = if (SCAN_CARD_REQUEST == requestCode && Activity.RESULT_OK == resultCode && data != null) {
                data.getStringExtra(SCAN_CARD_BARCODE_NUMBER)
            } else null
            if (barcodeNumber == null) {
                barcodeNumber = ""
            }

            // Removes every non-digit, so "6061 71-23" becomes "60617123". After this step,
            // toIntOrNull below never returns null.
            barcodeNumber = Pattern.compile("\\D")
                .matcher(barcodeNumber).replaceAll("")

            if (userSessionData.isMetroAccount || userSessionData.isPrepaid) {
                // A 12-digit scan may end with a check digit; drop it when it validates
                if (barcodeNumber.length == 12) {
                    // Digits at even indices 0 to 10 are weighted by 3. For "036000291452" these
                    // are 0+6+0+2+1+5 = 14, so sum is 42.
                    var sum = 0
                    var i = 0
                    while (i < barcodeNumber.length) {
                        sum += barcodeNumber[i].toString().toIntOrNull() ?: 0
                        i += 2
                    }
                    sum *= 3

                    // Odd indices 1 to 9 are added; the last digit is excluded. For the example,
                    // 3+0+0+9+4 = 16.
                    var sumEven = 0
                    i = 1
                    while (i < barcodeNumber.length - 1) {
                        sumEven += barcodeNumber[i].toString().toIntOrNull() ?: 0
                        i += 2
                    }

                    // (42+16) % 10 = 8 becomes 10-8 = 2. A remainder of 0 stays 0.
                    var checkDigit = (sum + sumEven) % 10
                    if (checkDigit > 0) {
                        checkDigit = 10 - checkDigit
                    }
                    val realCheckDigit = barcodeNumber.last().toString().toIntOrNull()
                    // The example's last digit is 2, so the result is "03600029145". On a
                    // mismatch, all 12 digits are kept.
                    if (realCheckDigit != null && realCheckDigit == checkDigit) {
                        barcodeNumber = barcodeNumber.substring(0, barcodeNumber.length - 1)
                    }
                }
            }
            maskedCardNumber.setText(barcodeNumber, true)
            textUpdated = true
            return
        }

        // Both 6003 and 6002 answer with the caller's init flag and the link redirection. The 6003
        // branch returns early because 6002 is tested after it.
        if (6003 == requestCode && Activity.RESULT_OK == resultCode) {
            val resultIntent = Intent().apply {
                putExtra("init_add_card", intent.getBooleanExtra("init_add_card", false))
                AppUtils.putRedirection(this, redirectionOnLink)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
            return
        }
        if (6002 == requestCode && Activity.RESULT_OK == resultCode) {
            val resultIntent = Intent().apply {
                putExtra("init_add_card", intent.getBooleanExtra("init_add_card", false))
                AppUtils.putRedirection(this, redirectionOnLink)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated and set as content before any view below is touched.
        binding = AddCardBinding.inflate(layoutInflater).apply {
            setContentView(root)

            // Sizes are converted from dp with the system density. At density 2.0, the radius is
            // 35px and the stroke 16px.
            scanCardButton.background = AppUtils.createRoundedBackground(
                this@AddCardActivity,
                R.color.white_65,
                cornerRadius = 17.5f * Resources.getSystem().displayMetrics.density,
                strokeWidth = 8f * Resources.getSystem().displayMetrics.density,
                strokeColor = R.color.silver
            )

            scanCardLabel.background = AppCompatResources.getDrawable(this@AddCardActivity, R.drawable.vc_ellipse_black)
        }

        // The program picks the background and any prefix. METRO_ET_MOI prefills "606171-", and
        // other programs not listed keep the layout's text.
        val program = userSessionData.fidelityProgram
        when (program) {
            FidelityProgram.METRO_ET_MOI -> {
                binding.cardNumberTextField.setText("606171-")
                binding.background.setImageResource(R.drawable.bg_scan_card_mm)
            }
            FidelityProgram.AIR_MILES -> {
                binding.cardNumberTextField.setText("")
                binding.background.setImageResource(R.drawable.bg_scan_card_am)
            }
            FidelityProgram.THUNDER_BUCKS -> {
                binding.cardNumberTextField.setText("")
                binding.background.setImageResource(R.drawable.bg_scan_card_tb)
            }
            else -> {}
        }

        validationCallback = object : CardInputValidator.ValidationCallback(false) {
            // A valid number enables adding and disables the two alternatives; an invalid one does
            // the reverse.
            override fun onValidationChanged(valid: Boolean) {
                binding.addCardButton.isEnabled = valid
                binding.dontHaveCardButton.isEnabled = !valid
                binding.createCardButton.isEnabled = !valid
            }
        }

        // The mask and regex both come from the same program that chose the prefix above.
        val cardValidator = CardInputValidator().apply {
            mask = program.cardInputMask
            placeholder = null
            addRule(1, getString(R.string.card_add_empty))
            addRegexRule(program.cardInputRegex, getString(R.string.card_add_fail))
        }
        // attach returns a nullable listener; the !! throws if it is null.
        maskedCardNumber = cardValidator.attach(binding.cardNumberLayout, validationCallback)!!

        val init_add_card = intent.getBooleanExtra("init_add_card", false)

        // Outside the init flow, the create-card button is offered. Inside it, the "don't have a
        // card" button replaces it.
        binding.createCardButton.visibility = if (!init_add_card) View.VISIBLE else View.GONE
        binding.dontHaveCardButton.visibility = if (!init_add_card) View.GONE else View.VISIBLE

        AppUtils.setClickListener(binding.home, BackClickListener(this))
        AppUtils.setClickListener(binding.backgroundOverlay, OverlayClickListener(this))
        AppUtils.setClickListener(binding.addCardButton, AddCardClickListener(this))
        AppUtils.setClickListener(binding.createCardButton, CreateCardClickListener(this))
        AppUtils.setClickListener(binding.dontHaveCardButton, DontHaveCardClickListener(this))
        AppUtils.setClickListener(binding.scanCardButton, ScanCardClickListener(this))

        (intent.getStringExtra("card_number")?.takeIf(String::isNotBlank))?.let { barcode ->
            binding.cardNumberTextField.setText(barcode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the scanner or the web view sends the event
        // again.
        if (intent.getBooleanExtra("init_add_card", false)) {
            Analytics.addCardInit.send(AddCardActivity::class.java)
        } else {
            Analytics.addCardDefault.send(AddCardActivity::class.java)
        }
    }

    /**
     * Links the entered card to the account once the backend finds it valid, reloads the account's
     * card, and answers the add-card result. An invalid number shows its error under the field; a
     * refused link shows the backend's error.
     */
    fun addCard() {
        val program = userSessionData.fidelityProgram
        // The button stays disabled while the request runs. Only the error path enables it again,
        // because success finishes the screen.
        binding.addCardButton.isEnabled = false
        // andThen refreshes the account only after the link completes, and an error from either
        // step reaches the error handler. The work runs on io and the results come back on the
        // main thread.
        disposables.add(
            metroApiClient.linkCard(program, binding.cardNumberTextField.text.toString())
                .andThen(userSessionService.updateAcccountInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setResult(RESULT_OK, Intent().apply {
                        // ADD_CARD_KEY is the same "init_add_card" extra, so isCardAddedResult
                        // reads what is put here.
                        putExtra(ADD_CARD_KEY, intent.getBooleanExtra(ADD_CARD_KEY, false))
                        AppUtils.putRedirection(this, redirectionOnLink)
                    })
                    finish()
                }, { error ->
                    binding.addCardButton.isEnabled = true
                    // A rejected number is shown under the field. Any other failure opens the
                    // program's error dialog.
                    if (error is MetroApiClient.InvalidCardException) {
                        binding.cardNumberLayout.error = getString(R.string.card_add_fail)
                    } else {
                        ErrorDTO.getDetail(this, error).showDialog(this, program)
                    }
                })
        )
    }

    /** Opens the site's page to create a card (signed in) or an account, whose result comes back as 2001. */
    fun createCard() {
        // The choice between the two URLs is also read back in onActivityResult to decide which
        // result is sent.
        val url = if (userSessionData.isLoggedIn) AuthenticatedUrl.CREATE_CARD else AuthenticatedUrl.CREATE_ACCOUNT
        val webViewIntent = Intent(this, AuthenticatedWebViewActivity::class.java).putExtra("URL", url)
        startActivityForResult(webViewIntent.addRedirection(redirectionOnCreate), ADD_CREATE_ACCOUNT_REQUEST)
    }

    /** Opens the barcode scanner; the number it reads comes back as request 6004. */
    fun scanCard() {
        startActivityForResult(Intent(this, BarcodeScannerActivity::class.java), SCAN_CARD_REQUEST)
    }

    companion object {
        /**
         * 2001 and 6004 are matched in onActivityResult. 6001 is the code startAddCard uses and
         * isCardAddedResult checks.
         */
        private const val ADD_CREATE_ACCOUNT_REQUEST = 2001
        private const val ADD_CARD_REQUEST = 6001
        private const val SCAN_CARD_REQUEST = 6004
        private const val SCAN_CARD_BARCODE_NUMBER = "barcode_number"
        /**
         * The literal "init_add_card" used across the class names this same extra.
         */
        private const val ADD_CARD_KEY = "init_add_card"
        private const val REDIRECT_ON_LINK = "redirect_on_link"
        private const val REDIRECT_ON_CREATE = "redirect_on_create"

        /**
         * Starts the screen from a fragment with the init flag false, so it shows the create-card
         * button and its OK result counts as a card added.
         */
        fun startAddCard(
            fragment: Fragment,
            card_number: String? = null,
            redirectionOnLink: Redirection = Redirection.NONE,
            redirectionOnCreate: Redirection = Redirection.NONE
        ) = fragment.run {
            val intent = Intent(requireContext(), AddCardActivity::class.java)
            intent.putExtra(ADD_CARD_KEY, false)
            // Only a non-empty number is passed; onCreate also ignores a blank one.
            card_number?.takeIf(String::isNotEmpty)?.let {
                intent.putExtra("card_number", it)
            }
            intent.putExtra(REDIRECT_ON_LINK, redirectionOnLink)
            intent.putExtra(REDIRECT_ON_CREATE, redirectionOnCreate)
            startActivityForResult(intent, ADD_CARD_REQUEST)
        }

        fun isCardAddedResult(requestCode: Int, resultCode: Int, data: Intent?) :Boolean{
            // True only for request 6001 with RESULT_OK and a false or absent init flag. For
            // example, null data gives null, then false, then !false = true.
            return ADD_CARD_REQUEST == requestCode && Activity.RESULT_OK == resultCode && !(data?.getBooleanExtra("init_add_card", false) ?: false)
        }
    }

}
