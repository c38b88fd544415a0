// 2048 board rules. A board is 16 numbers, row by row, 0 for empty; directions: 0 left, 1 right, 2 up, 3 down.

function move(board, dir) {
	const next = board.slice();
	let score = 0;
	for (let a = 0; a < 4; a++) {
		// The cells of row or column a, from the edge the tiles slide to.
		const cells = [0, 1, 2, 3].map(b => (dir % 2 ? 3 - b : b)).map(b => (dir > 1 ? b * 4 + a : a * 4 + b));
		const tiles = cells.map(c => board[c]).filter(v => v);
		cells.forEach(c => {
			let v = tiles.shift() || 0;
			// Equal tiles that meet merge once: the merged tile takes no part again this move.
			if (v === tiles[0]) {
				tiles.shift();
				score += v *= 2;
			}
			next[c] = v;
		});
	}
	return { board: next, score: score, moved: next.join() !== board.join() };
}

function canMove(board) {
	return [0, 1, 2, 3].some(dir => move(board, dir).moved);
}

// A 2, or one time in ten a 4, on a random empty cell.
function addTile(board) {
	const empty = board.map((v, i) => (v ? -1 : i)).filter(i => i >= 0);
	if (empty.length) board[empty[Math.floor(Math.random() * empty.length)]] = Math.random() < 0.9 ? 2 : 4;
	return board;
}

if (typeof module !== "undefined") module.exports = { move: move, canMove: canMove };
