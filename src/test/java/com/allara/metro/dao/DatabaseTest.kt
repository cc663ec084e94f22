/*
 * Robolectric tests of the greenDAO schema on a fresh in-memory database. They check that the
 * master creates one table per DAO and that every mapped column survives an insert and a load.
 * They also check that new loyalty-point rows get their own keys and that lazy relations resolve
 * through the session. The round-trip test fills each entity by reflection with one value per
 * column, clears the session cache, and compares the loaded entity field by field as JSON.
 */
package com.allara.metro.dao

import com.allara.metro.model.CouponDisplayInfo
import com.allara.metro.model.CouponReward
import com.allara.metro.model.Schedule
import com.allara.metro.model.entities.*
import com.google.gson.Gson
import org.greenrobot.greendao.AbstractDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * A null database name makes the open helper use an in-memory database, so each test instance
     * starts empty.
     */
    private val session = DaoMaster(DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null).writableDb).newSession()

    /**
     * Walks up the superclasses until one declares the field, so inherited columns are found too.
     * firstNotNullOf throws if no class has it.
     */
    private fun field(type: Class<*>, name: String): Field =
        generateSequence<Class<*>>(type) { it.superclass }.firstNotNullOf { c -> c.declaredFields.find { it.name == name } }
            .apply { isAccessible = true }

    // A distinct value of the field's type for column k.
    private fun valueFor(type: Class<*>, k: Int): Any = when (type) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> k
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> k.toLong()
        // A boolean cannot vary with k, so every boolean column gets true.
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> true
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> k + 0.5
        String::class.java -> "v$k"
        // k days after the epoch; for example, k = 3 gives 259,200,000 ms.
        Date::class.java -> Date(k * 86_400_000L)
        List::class.java -> listOf(k, k + 1)
        // k is the day of the month here, so it must stay within 1 to 31. Since k = i + 2, an
        // entity with more than 30 properties would fail at this line.
        LocalDate::class.java -> LocalDate.of(2024, 3, k)
        OffsetDateTime::class.java -> OffsetDateTime.of(2024, 3, k, 10, 0, 0, 0, ZoneOffset.UTC)
        Schedule::class.java -> Schedule().apply { mondayFrom = "08:00"; mondayTo = "v$k" }
        CouponReward::class.java -> CouponReward("DOLLAR", "$$k off")
        CouponDisplayInfo::class.java -> CouponDisplayInfo().apply { tagEn = "v$k"; color = "#00000$k" }
        else -> error("no value for $type")
    }

    @Test
    fun daoMasterCreatesTheTablesAndEachDaoRoundTripsEveryColumn() {
        // android_metadata and sqlite_sequence are internal tables, so they are left out and only
        // entity tables are counted.
        val tables = session.database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // 19 tables and 19 DAOs means one table per DAO.
        assertEquals(19, tables.size)
        assertEquals(19, session.allDaos.size)
        for (dao in session.allDaos) {
            @Suppress("UNCHECKED_CAST") dao as AbstractDao<Any, Any>
            // The entity class is read from the DAO's generic superclass, whose first type
            // argument is the entity.
            val type = (dao.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            val entity = type.getDeclaredConstructor().newInstance()
            val fields = dao.properties.map { field(type, it.name) }
            // Property i gets k = i + 2, so the first property, used below as the key, gets 2.
            fields.forEachIndexed { i, f -> f.set(entity, valueFor(f.type, i + 2)) }
            dao.insert(entity)
            // Clearing the session's identity scope makes load read from the database instead of
            // returning the instance just inserted.
            session.clear()
            // fields[0] is taken as the primary key.
            val loaded = dao.load(fields[0].get(entity))
            // Comparing the values as Gson JSON also works for types such as Schedule, and the
            // message names the table and the column that differ.
            for (f in fields) assertEquals("${dao.tablename}.${f.name}", Gson().toJson(f.get(entity)), Gson().toJson(f.get(loaded)))
        }
    }

    @Test
    fun newLoyaltyPointRowsGetTheirOwnIds() {
        val dao = session.fidelityProgramPointsDao
        dao.insert(FidelityProgramPoints(100, 200))
        dao.insert(FidelityProgramPoints(150, 200))
        // Both rows are inserted without a key. loadAll returning both, in insert order, shows
        // that each got its own id.
        assertEquals(listOf(100, 150), dao.loadAll().map { it.currentPoint })
    }

    @Test
    fun lazyRelationsResolveThroughTheSession() {
        session.cardDao.insert(Card().apply { id = 4L; cardNumber = "123" })
        session.storeDao.insert(Store().apply { storeId = 9; name = "Metro Plus" })
        session.accountDao.insert(Account(21L).apply { cardId = 4L; storeId = 9L })
        session.productFamilyDao.insert(ProductFamily(7, "Pommes", "Apples", 1, 0, 70))
        session.userProductFamilyDao.insert(UserProductFamily(7L, "Apples", null))
        session.storeServiceCategoryDao.insert(StoreServiceCategory("c1", "Services", "Services FR", "Services EN"))
        session.storeServiceDetailDao.insert(StoreServiceDetail("s1", "c1", "Bakery", "Boulangerie", "Bakery EN"))
        // Two offered services, one at store 9 and one at store 8, check that the store's to-many
        // list keeps only its own.
        session.storeServiceOfferedDao.insertInTx(StoreServiceOffered(1, 9, "s1", null, null, null), StoreServiceOffered(2, 8, "s1", null, null, null))
        // Clearing the session makes each relation below load lazily through its DAO.
        session.clear()

        val account = session.accountDao.load(21L)
        assertEquals("123", account.card.cardNumber)
        assertEquals("Metro Plus", account.store.name)
        assertEquals("Apples", session.userProductFamilyDao.loadAll().single().productFamily.descriptionEn)
        val services = session.storeDao.load(9L).storeServices
        // Only the row for store 9, id 1, belongs to that store.
        assertEquals(listOf(1L), services.map { it.storeServiceOfferedId })
        assertEquals("Services EN", services[0].storeServiceDetail.storeServiceTitle.descriptionEn)
    }
}
