/*
 * Fills slots 4680 through 5054 of a caller-supplied long array with 375 consecutive constants,
 * each one greater than the one before. Between the writes it runs arithmetic checks on public
 * static counters that every caller shares. Each check computes (s + checkOffset) * s %
 * checkModulus, or the same with the fixed getters getOne and getDivisor, and overwrites
 * checkState and checkExpected when the result differs from the expected value. With the default
 * offset 1 and modulus 2, the product of two consecutive ints is even, so the result is 0. The
 * counters therefore move only when checkExpected is already nonzero. The remaining helpers set
 * the private seed and limit values or clear the enabled flag.
 */
package table;

/**
 * Every member is static, so the check counters and flags are one set of values shared by all
 * callers of the class.
 */
public class TableData{

	/**
	 * Written only by clearState, which always leaves it false.
	 */
	private static boolean enabled;
	/**
	 * Public and mutable; the checks depend on it being 1, so that (s + checkOffset) * s is a
	 * product of two consecutive ints.
	 */
	public static int checkOffset = 1;
	/**
	 * Public and mutable; at 2 every consecutive-int product leaves remainder 0, including after
	 * int overflow, because wrapping modulo 2^32 keeps parity. For example, s = 5 gives 6 * 5 = 30
	 * and 30 % 2 = 0.
	 */
	public static int checkModulus = 2;
	/**
	 * Assigned by initSeed.
	 */
	private static long seed;
	/**
	 * Assigned by initLimit.
	 */
	private static long limit;
	/**
	 * Starts at 0; the checks in fillTable and clearState overwrite it with small constants when a
	 * comparison fails.
	 */
	public static int checkState;
	/**
	 * Starts at 0, and while it stays 0 every check that compares against it passes, so neither
	 * counter changes.
	 */
	public static int checkExpected;

	// Fills table[4680..5054] with consecutive constants; the checks on checkState
	// along the way only update checkState and checkExpected.
	public static void fillTable(long[] table) {
		// Each catch rethrows the same exception unchanged. A null array fails with
		// NullPointerException at the first write, and an array shorter than 5055 fails with
		// ArrayIndexOutOfBoundsException, leaving the lower slots already written.
		try {
			// Slot i receives -1774335433078650693 + (i - 4680); for example, slot 4700 gets
			// -1774335433078650673 and slot 5054 gets -1774335433078650319.
			table[4680] = -1774335433078650693L;
			table[4681] = -1774335433078650692L;
			// The switch selector is the constant 0, so case 0 leaves the switch at once, the
			// writes below run a single time, and the plain break after slot 4714 ends the loop.
			headLoop: while (true) {
				headSwitch: switch (0) {
					case 0:
						break;
					case 1:
						continue;
					default:
						while (true) {
							switch (0) {
								case 0:
									break headSwitch;
								case 1:
									continue headLoop;
								default:
									continue;
							}
						}
				}
				table[4682] = -1774335433078650691L;
				table[4683] = -1774335433078650690L;
				table[4684] = -1774335433078650689L;
				table[4685] = -1774335433078650688L;
				table[4686] = -1774335433078650687L;
				table[4687] = -1774335433078650686L;
				table[4688] = -1774335433078650685L;
				table[4689] = -1774335433078650684L;
				table[4690] = -1774335433078650683L;
				table[4691] = -1774335433078650682L;
				table[4692] = -1774335433078650681L;
				table[4693] = -1774335433078650680L;
				table[4694] = -1774335433078650679L;
				table[4695] = -1774335433078650678L;
				table[4696] = -1774335433078650677L;
				table[4697] = -1774335433078650676L;
				table[4698] = -1774335433078650675L;
				table[4699] = -1774335433078650674L;
				table[4700] = -1774335433078650673L;
				table[4701] = -1774335433078650672L;
				table[4702] = -1774335433078650671L;
				table[4703] = -1774335433078650670L;
				table[4704] = -1774335433078650669L;
				table[4705] = -1774335433078650668L;
				table[4706] = -1774335433078650667L;
				table[4707] = -1774335433078650666L;
				table[4708] = -1774335433078650665L;
				table[4709] = -1774335433078650664L;
				table[4710] = -1774335433078650663L;
				table[4711] = -1774335433078650662L;
				table[4712] = -1774335433078650661L;
				table[4713] = -1774335433078650660L;
				table[4714] = -1774335433078650659L;
				break;
			}
		} catch (Exception ex) {
			throw ex;
		}
		// With checkState 0 the left side is (0 + 1) * 0 % 2 = 0. The branch runs only if some
		// caller left checkExpected nonzero, and then it sets the pair to 5 and 77.
		if ((checkState + checkOffset) * checkState % checkModulus != checkExpected) {
			checkState = getFive();
			checkExpected = 77;
		}
		try {
			table[4715] = -1774335433078650658L;
			table[4716] = -1774335433078650657L;
			table[4717] = -1774335433078650656L;
		} catch (Exception ex) {
			throw ex;
		}
		// getOne and getDivisor return 1 and 2, the same as the field defaults. For checkState 5
		// this is 5 * 6 % 2 = 0, so case 0 is taken.
		switch (checkState * (getOne() + checkState) % getDivisor()) {
			case 0:
				break;
			default:
				checkState = getFive();
				checkExpected = 53;
				break;
		}
		try {
			table[4718] = -1774335433078650655L;
			table[4719] = -1774335433078650654L;
			table[4720] = -1774335433078650653L;
			table[4721] = -1774335433078650652L;
			table[4722] = -1774335433078650651L;
			table[4723] = -1774335433078650650L;
			table[4724] = -1774335433078650649L;
			table[4725] = -1774335433078650648L;
			table[4726] = -1774335433078650647L;
			table[4727] = -1774335433078650646L;
			table[4728] = -1774335433078650645L;
			table[4729] = -1774335433078650644L;
			table[4730] = -1774335433078650643L;
			table[4731] = -1774335433078650642L;
			table[4732] = -1774335433078650641L;
			table[4733] = -1774335433078650640L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4734] = -1774335433078650639L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4735] = -1774335433078650638L;
			table[4736] = -1774335433078650637L;
			table[4737] = -1774335433078650636L;
			table[4738] = -1774335433078650635L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4739] = -1774335433078650634L;
			table[4740] = -1774335433078650633L;
			table[4741] = -1774335433078650632L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4742] = -1774335433078650631L;
			table[4743] = -1774335433078650630L;
			table[4744] = -1774335433078650629L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4745] = -1774335433078650628L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4746] = -1774335433078650627L;
			table[4747] = -1774335433078650626L;
			table[4748] = -1774335433078650625L;
			table[4749] = -1774335433078650624L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4750] = -1774335433078650623L;
			table[4751] = -1774335433078650622L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4752] = -1774335433078650621L;
			table[4753] = -1774335433078650620L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4754] = -1774335433078650619L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4755] = -1774335433078650618L;
			table[4756] = -1774335433078650617L;
			table[4757] = -1774335433078650616L;
			table[4758] = -1774335433078650615L;
			table[4759] = -1774335433078650614L;
			table[4760] = -1774335433078650613L;
			table[4761] = -1774335433078650612L;
			table[4762] = -1774335433078650611L;
			table[4763] = -1774335433078650610L;
			table[4764] = -1774335433078650609L;
			table[4765] = -1774335433078650608L;
		} catch (Exception ex) {
			throw ex;
		}
		// getExpected returns 0, so with offset 1 and modulus 2 this comparison is 0 != 0 whatever
		// checkExpected holds, and the branch does not run.
		if ((checkState + checkOffset) * checkState % checkModulus != getExpected()) {
			checkState = getFive();
			checkExpected = 72;
		}
		try {
			table[4766] = -1774335433078650607L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4767] = -1774335433078650606L;
			table[4768] = -1774335433078650605L;
			table[4769] = -1774335433078650604L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4770] = -1774335433078650603L;
			table[4771] = -1774335433078650602L;
			table[4772] = -1774335433078650601L;
			table[4773] = -1774335433078650600L;
			table[4774] = -1774335433078650599L;
			table[4775] = -1774335433078650598L;
			table[4776] = -1774335433078650597L;
			table[4777] = -1774335433078650596L;
			table[4778] = -1774335433078650595L;
			table[4779] = -1774335433078650594L;
			table[4780] = -1774335433078650593L;
			table[4781] = -1774335433078650592L;
			table[4782] = -1774335433078650591L;
			table[4783] = -1774335433078650590L;
			table[4784] = -1774335433078650589L;
			table[4785] = -1774335433078650588L;
			table[4786] = -1774335433078650587L;
			table[4787] = -1774335433078650586L;
			table[4788] = -1774335433078650585L;
			table[4789] = -1774335433078650584L;
			table[4790] = -1774335433078650583L;
			table[4791] = -1774335433078650582L;
			table[4792] = -1774335433078650581L;
			table[4793] = -1774335433078650580L;
			table[4794] = -1774335433078650579L;
			table[4795] = -1774335433078650578L;
			table[4796] = -1774335433078650577L;
			table[4797] = -1774335433078650576L;
			table[4798] = -1774335433078650575L;
			table[4799] = -1774335433078650574L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4800] = -1774335433078650573L;
			table[4801] = -1774335433078650572L;
			table[4802] = -1774335433078650571L;
			table[4803] = -1774335433078650570L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4804] = -1774335433078650569L;
			table[4805] = -1774335433078650568L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4806] = -1774335433078650567L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4807] = -1774335433078650566L;
			table[4808] = -1774335433078650565L;
			table[4809] = -1774335433078650564L;
			table[4810] = -1774335433078650563L;
			table[4811] = -1774335433078650562L;
			table[4812] = -1774335433078650561L;
			table[4813] = -1774335433078650560L;
			table[4814] = -1774335433078650559L;
			table[4815] = -1774335433078650558L;
			table[4816] = -1774335433078650557L;
			table[4817] = -1774335433078650556L;
			table[4818] = -1774335433078650555L;
			table[4819] = -1774335433078650554L;
			table[4820] = -1774335433078650553L;
			table[4821] = -1774335433078650552L;
			table[4822] = -1774335433078650551L;
			table[4823] = -1774335433078650550L;
			table[4824] = -1774335433078650549L;
			table[4825] = -1774335433078650548L;
			table[4826] = -1774335433078650547L;
			table[4827] = -1774335433078650546L;
			table[4828] = -1774335433078650545L;
			table[4829] = -1774335433078650544L;
			table[4830] = -1774335433078650543L;
			table[4831] = -1774335433078650542L;
			table[4832] = -1774335433078650541L;
			table[4833] = -1774335433078650540L;
			table[4834] = -1774335433078650539L;
			table[4835] = -1774335433078650538L;
			table[4836] = -1774335433078650537L;
			table[4837] = -1774335433078650536L;
			table[4838] = -1774335433078650535L;
			table[4839] = -1774335433078650534L;
			table[4840] = -1774335433078650533L;
			table[4841] = -1774335433078650532L;
			table[4842] = -1774335433078650531L;
			table[4843] = -1774335433078650530L;
		} catch (Exception ex) {
			throw ex;
		}
		// Same consecutive-product test; it selects case 0 for any checkState while the modulus is
		// 2.
		switch (checkState * (checkOffset + checkState) % checkModulus) {
			case 0:
				break;
			default:
				checkState = getFive();
				checkExpected = 29;
				break;
		}
		try {
			table[4844] = -1774335433078650529L;
			table[4845] = -1774335433078650528L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4846] = -1774335433078650527L;
			table[4847] = -1774335433078650526L;
			table[4848] = -1774335433078650525L;
			table[4849] = -1774335433078650524L;
			table[4850] = -1774335433078650523L;
			table[4851] = -1774335433078650522L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4852] = -1774335433078650521L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4853] = -1774335433078650520L;
			table[4854] = -1774335433078650519L;
			table[4855] = -1774335433078650518L;
			table[4856] = -1774335433078650517L;
			table[4857] = -1774335433078650516L;
			table[4858] = -1774335433078650515L;
			table[4859] = -1774335433078650514L;
			table[4860] = -1774335433078650513L;
			table[4861] = -1774335433078650512L;
			table[4862] = -1774335433078650511L;
			table[4863] = -1774335433078650510L;
			table[4864] = -1774335433078650509L;
			table[4865] = -1774335433078650508L;
			table[4866] = -1774335433078650507L;
			table[4867] = -1774335433078650506L;
			table[4868] = -1774335433078650505L;
			table[4869] = -1774335433078650504L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4870] = -1774335433078650503L;
		} catch (Exception ex) {
			throw ex;
		}
		// The replacement values are also harmless to later tests, since 82 * 83 = 6806 is even.
		switch (checkState * (checkOffset + checkState) % checkModulus) {
			case 0:
				break;
			default:
				checkState = 82;
				checkExpected = 32;
				break;
		}
		try {
			table[4871] = -1774335433078650502L;
			table[4872] = -1774335433078650501L;
			table[4873] = -1774335433078650500L;
			table[4874] = -1774335433078650499L;
			table[4875] = -1774335433078650498L;
			table[4876] = -1774335433078650497L;
			table[4877] = -1774335433078650496L;
			table[4878] = -1774335433078650495L;
			table[4879] = -1774335433078650494L;
			table[4880] = -1774335433078650493L;
			table[4881] = -1774335433078650492L;
			table[4882] = -1774335433078650491L;
			table[4883] = -1774335433078650490L;
			table[4884] = -1774335433078650489L;
			table[4885] = -1774335433078650488L;
			table[4886] = -1774335433078650487L;
			table[4887] = -1774335433078650486L;
			table[4888] = -1774335433078650485L;
			table[4889] = -1774335433078650484L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4890] = -1774335433078650483L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4891] = -1774335433078650482L;
			table[4892] = -1774335433078650481L;
			table[4893] = -1774335433078650480L;
			table[4894] = -1774335433078650479L;
			table[4895] = -1774335433078650478L;
			table[4896] = -1774335433078650477L;
			table[4897] = -1774335433078650476L;
			table[4898] = -1774335433078650475L;
			table[4899] = -1774335433078650474L;
			table[4900] = -1774335433078650473L;
			table[4901] = -1774335433078650472L;
			table[4902] = -1774335433078650471L;
			table[4903] = -1774335433078650470L;
			table[4904] = -1774335433078650469L;
			table[4905] = -1774335433078650468L;
			table[4906] = -1774335433078650467L;
			table[4907] = -1774335433078650466L;
			table[4908] = -1774335433078650465L;
			table[4909] = -1774335433078650464L;
			table[4910] = -1774335433078650463L;
			table[4911] = -1774335433078650462L;
			table[4912] = -1774335433078650461L;
			table[4913] = -1774335433078650460L;
			table[4914] = -1774335433078650459L;
			table[4915] = -1774335433078650458L;
			table[4916] = -1774335433078650457L;
			table[4917] = -1774335433078650456L;
			table[4918] = -1774335433078650455L;
			table[4919] = -1774335433078650454L;
			table[4920] = -1774335433078650453L;
			table[4921] = -1774335433078650452L;
			table[4922] = -1774335433078650451L;
			table[4923] = -1774335433078650450L;
			table[4924] = -1774335433078650449L;
			table[4925] = -1774335433078650448L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4926] = -1774335433078650447L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4927] = -1774335433078650446L;
			table[4928] = -1774335433078650445L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4929] = -1774335433078650444L;
			table[4930] = -1774335433078650443L;
			table[4931] = -1774335433078650442L;
			table[4932] = -1774335433078650441L;
			table[4933] = -1774335433078650440L;
			table[4934] = -1774335433078650439L;
			table[4935] = -1774335433078650438L;
		} catch (Exception ex) {
			throw ex;
		}
		// If the first check fired, checkExpected is 77 here, so 0 != 77 resets the pair to 5 and
		// 5.
		if ((checkState + checkOffset) * checkState % checkModulus != checkExpected) {
			checkState = getFive();
			checkExpected = getFive();
		}
		try {
			table[4936] = -1774335433078650437L;
			table[4937] = -1774335433078650436L;
			table[4938] = -1774335433078650435L;
			table[4939] = -1774335433078650434L;
			table[4940] = -1774335433078650433L;
			table[4941] = -1774335433078650432L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4942] = -1774335433078650431L;
			table[4943] = -1774335433078650430L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4944] = -1774335433078650429L;
			table[4945] = -1774335433078650428L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4946] = -1774335433078650427L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4947] = -1774335433078650426L;
			table[4948] = -1774335433078650425L;
			table[4949] = -1774335433078650424L;
			table[4950] = -1774335433078650423L;
			table[4951] = -1774335433078650422L;
			table[4952] = -1774335433078650421L;
			table[4953] = -1774335433078650420L;
			table[4954] = -1774335433078650419L;
			table[4955] = -1774335433078650418L;
			table[4956] = -1774335433078650417L;
			table[4957] = -1774335433078650416L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4958] = -1774335433078650415L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4959] = -1774335433078650414L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4960] = -1774335433078650413L;
		} catch (Exception ex) {
			throw ex;
		}
		try {
			table[4961] = -1774335433078650412L;
		} catch (Exception ex) {
			throw ex;
		}
		// None of the three nested loops has a break of its own. The method leaves them only
		// through the return after slot 5054, so each body runs once.
		outerLoop: while (true) {
			outerSwitch: switch (0) {
				case 0:
					break;
				case 1:
					continue;
				default:
					while (true) {
						switch (0) {
							case 0:
								break outerSwitch;
							case 1:
								continue outerLoop;
							default:
								continue;
						}
					}
			}
			try {
				table[4962] = -1774335433078650411L;
				table[4963] = -1774335433078650410L;
			} catch (Exception ex) {
				throw ex;
			}
			middleLoop: while (true) {
				// Here the selector is the constant 1, and case 1 breaks out of the switch, so
				// execution falls through to the writes just as in the loops keyed on 0.
				middleSwitch: switch (1) {
					case 0:
						continue;
					case 1:
						break;
					default:
						while (true) {
							switch (1) {
								case 0:
									continue middleLoop;
								case 1:
									break middleSwitch;
								default:
									continue;
							}
						}
				}
				try {
					table[4964] = -1774335433078650409L;
					table[4965] = -1774335433078650408L;
					table[4966] = -1774335433078650407L;
					table[4967] = -1774335433078650406L;
					table[4968] = -1774335433078650405L;
					table[4969] = -1774335433078650404L;
					table[4970] = -1774335433078650403L;
					table[4971] = -1774335433078650402L;
					table[4972] = -1774335433078650401L;
					table[4973] = -1774335433078650400L;
					table[4974] = -1774335433078650399L;
					table[4975] = -1774335433078650398L;
					table[4976] = -1774335433078650397L;
					table[4977] = -1774335433078650396L;
					table[4978] = -1774335433078650395L;
					table[4979] = -1774335433078650394L;
					table[4980] = -1774335433078650393L;
					table[4981] = -1774335433078650392L;
					table[4982] = -1774335433078650391L;
					table[4983] = -1774335433078650390L;
					table[4984] = -1774335433078650389L;
					table[4985] = -1774335433078650388L;
					table[4986] = -1774335433078650387L;
					table[4987] = -1774335433078650386L;
					table[4988] = -1774335433078650385L;
					table[4989] = -1774335433078650384L;
					table[4990] = -1774335433078650383L;
				} catch (Exception ex) {
					throw ex;
				}
				try {
					table[4991] = -1774335433078650382L;
					table[4992] = -1774335433078650381L;
				} catch (Exception ex) {
					throw ex;
				}
				try {
					table[4993] = -1774335433078650380L;
				} catch (Exception ex) {
					throw ex;
				}
				try {
					table[4994] = -1774335433078650379L;
					table[4995] = -1774335433078650378L;
					table[4996] = -1774335433078650377L;
				} catch (Exception ex) {
					throw ex;
				}
				// Still case 0, because checkState at this point is 0, or 5 after any earlier
				// reset, and both give an even product.
				switch (checkState * (checkOffset + checkState) % checkModulus) {
					case 0:
						break;
					default:
						checkState = getFive();
						checkExpected = getFive();
						break;
				}
				try {
					table[4997] = -1774335433078650376L;
					table[4998] = -1774335433078650375L;
				} catch (Exception ex) {
					throw ex;
				}
				try {
					table[4999] = -1774335433078650374L;
					table[5000] = -1774335433078650373L;
				} catch (Exception ex) {
					throw ex;
				}
				innerLoop: while (true) {
					innerSwitch: switch (0) {
						case 0:
							break;
						case 1:
							continue;
						default:
							while (true) {
								switch (0) {
									case 0:
										break innerSwitch;
									case 1:
										continue innerLoop;
									default:
										continue;
								}
							}
					}
					try {
						table[5001] = -1774335433078650372L;
						table[5002] = -1774335433078650371L;
						table[5003] = -1774335433078650370L;
						table[5004] = -1774335433078650369L;
						table[5005] = -1774335433078650368L;
					} catch (Exception ex) {
						throw ex;
					}
					// Continuing the nonzero trace, checkExpected is 5, so 0 != 5 sets checkState
					// to 63 and keeps checkExpected at 5.
					if ((checkState + checkOffset) * checkState % checkModulus != checkExpected) {
						checkState = 63;
						checkExpected = getFive();
					}
					try {
						table[5006] = -1774335433078650367L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5007] = -1774335433078650366L;
						table[5008] = -1774335433078650365L;
						table[5009] = -1774335433078650364L;
					} catch (Exception ex) {
						throw ex;
					}
					// On that trace 63 * 64 % 2 = 0 differs from 5, so the pair becomes 5 and 35.
					if ((checkState + getOne()) * checkState % checkModulus != checkExpected) {
						checkState = getFive();
						checkExpected = 35;
					}
					try {
						table[5010] = -1774335433078650363L;
						table[5011] = -1774335433078650362L;
						table[5012] = -1774335433078650361L;
						table[5013] = -1774335433078650360L;
					} catch (Exception ex) {
						throw ex;
					}
					// On that trace 0 != 35, so the pair becomes 36 and 5.
					if ((checkState + getOne()) * checkState % getDivisor() != checkExpected) {
						checkState = 36;
						checkExpected = getFive();
					}
					try {
						table[5014] = -1774335433078650359L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5015] = -1774335433078650358L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5016] = -1774335433078650357L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5017] = -1774335433078650356L;
					} catch (Exception ex) {
						throw ex;
					}
					// The value is read from getFive rather than from checkState, so this switch
					// gives 5 * 6 % 2 = 0 no matter what the shared counters hold.
					int five = getFive();
					switch (five * (getOne() + five) % checkModulus) {
						case 0:
							break;
						default:
							checkState = 19;
							checkExpected = 62;
							break;
					}
					try {
						table[5018] = -1774335433078650355L;
						table[5019] = -1774335433078650354L;
					} catch (Exception ex) {
						throw ex;
					}
					// On the nonzero trace 36 * 37 % 2 = 0 differs from 5, which sets the pair to
					// 5 and 69. That is the state fillTable leaves when checkExpected starts
					// nonzero; when it starts at 0, both counters are unchanged.
					if ((checkState + checkOffset) * checkState % getDivisor() != checkExpected) {
						checkState = getFive();
						checkExpected = 69;
					}
					try {
						table[5020] = -1774335433078650353L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5021] = -1774335433078650352L;
						table[5022] = -1774335433078650351L;
						table[5023] = -1774335433078650350L;
						table[5024] = -1774335433078650349L;
						table[5025] = -1774335433078650348L;
						table[5026] = -1774335433078650347L;
						table[5027] = -1774335433078650346L;
						table[5028] = -1774335433078650345L;
						table[5029] = -1774335433078650344L;
						table[5030] = -1774335433078650343L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5031] = -1774335433078650342L;
						table[5032] = -1774335433078650341L;
						table[5033] = -1774335433078650340L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5034] = -1774335433078650339L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5035] = -1774335433078650338L;
						table[5036] = -1774335433078650337L;
					} catch (Exception ex) {
						throw ex;
					}
					try {
						table[5037] = -1774335433078650336L;
						table[5038] = -1774335433078650335L;
						table[5039] = -1774335433078650334L;
						table[5040] = -1774335433078650333L;
						table[5041] = -1774335433078650332L;
						table[5042] = -1774335433078650331L;
						table[5043] = -1774335433078650330L;
						table[5044] = -1774335433078650329L;
						table[5045] = -1774335433078650328L;
						table[5046] = -1774335433078650327L;
						table[5047] = -1774335433078650326L;
						table[5048] = -1774335433078650325L;
						table[5049] = -1774335433078650324L;
						table[5050] = -1774335433078650323L;
						table[5051] = -1774335433078650322L;
						table[5052] = -1774335433078650321L;
						table[5053] = -1774335433078650320L;
						table[5054] = -1774335433078650319L;
						// This return is the single exit from the outer, middle and inner loops,
						// reached after the last slot is written.
						return;
					} catch (Exception ex) {
						throw ex;
					}
				}
			}
		}
	}

	private static void noop() {
	}

	public static void initLimit() {
		// Stores a fixed constant into the private limit field; calling it again stores the same
		// value.
		limit = 464528349216L;
	}

	/**
	 * Stands in for checkOffset's default value in the checks that call it.
	 */
	public static int getOne() {
		return 1;
	}

	private static void skip() {
	}

	/**
	 * Supplies the value 5 that the checks write into checkState and checkExpected when a
	 * comparison fails.
	 */
	public static int getFive() {
		return 5;
	}

	/**
	 * Stands in for checkModulus's default value, so a check using it gives the same result as one
	 * using the field while the field stays 2.
	 */
	public static int getDivisor() {
		return 2;
	}

	/**
	 * The expected remainder for a consecutive-int product taken modulo 2.
	 */
	public static int getExpected() {
		return 0;
	}

	public static void initSeed() {
		// Stores a fixed constant into the private seed field; calling it again stores the same
		// value.
		seed = 5179964L;
	}

	private static void clearState() {
		// The left side is (5 + 1) * 5 % 2 = 30 % 2 = 0 under the defaults, so the block runs only
		// when checkExpected is nonzero.
		if ((getFive() + checkOffset) * getFive() % checkModulus != checkExpected) {
			checkState = 76;
			checkExpected = getFive();
			// After the assignment above this is 76 * 77 % 2 = 5852 % 2 = 0, so case 0 is taken
			// and the values 89 and 5 are not written.
			switch (checkState * (checkOffset + checkState) % checkModulus) {
				case 0:
					break;
				default:
					checkState = 89;
					checkExpected = getFive();
					break;
			}
		}
		// Runs on every call regardless of the checks above.
		enabled = false;
	}

	// Throws any Throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so it never fails, and the original throwable
		// propagates unchanged. The RuntimeException return type lets a caller write throw
		// sneakyThrow(e) and satisfy the compiler's reachability checks.
		throw (T) thrown;
	}
}
