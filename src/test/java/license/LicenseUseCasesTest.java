package license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.ErrorResponse;
import app.base.UseCases;

/** The licence checks against the licence server's stand-in, which grants nothing. */
@RunWith(RobolectricTestRunner.class)
public class LicenseUseCasesTest {
    @Test
    public void theLicenceCheckReportsTheRefusal() {
        Object result = UseCases.run(new CheckLicenseUseCase(), new CheckLicenseUseCase.CheckLicenseRequest());

        assertEquals("ERROR_MSG:this store holds no licence ", ((ErrorResponse) result).toString());
    }

    @Test
    public void noLicenceKeyIsValid() {
        Object result = UseCases.run(new ValidateAccountUseCase(), new ValidateAccountUseCase.ValidateRequest("KEY-123", "A1"));

        ValidateAccountUseCase.ValidateResponse response = (ValidateAccountUseCase.ValidateResponse) result;
        assertFalse(response.getValid());
        assertEquals("A1", response.getResponseAccountCode());
    }
}
